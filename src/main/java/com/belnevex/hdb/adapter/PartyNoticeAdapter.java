/*
 * Binds notice entries into a recycler list: each row shows date, title, content, an unread dot
 * and a details button whose label comes from linkText. Whether content and button appear depends
 * on the entry's isOpen flag, and taps on the button go through NoticeDetailClickListener to the
 * OnNoticeClickListener set by the host, which also receives the content and button views so it
 * can change them.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.api.service.result.entity.PartyNoticeListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;

public class PartyNoticeAdapter extends BaseRecyclerAdapter {
    OnNoticeClickListener clickListener;

    @Override
    protected ItemHolder onBindView(CommonViewHolder viewHolder) {
        return createViewHolder(viewHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, Object item) {
        bindNotice((NoticeViewHolder) holder, position, (PartyNoticeListEntity) item);
    }

    public PartyNoticeAdapter(Context mContext) {
        super(mContext);
    }

    public class NoticeViewHolder extends ItemHolder {

        TextView time;

        TextView title;

        TextView redDot;

        TextView content;

        TextView detailsButton;

        public NoticeViewHolder(CommonViewHolder viewHolder) {
            super(viewHolder);
            time = (TextView) viewHolder.getView(R.id.party_time);
            title = (TextView) viewHolder.getView(R.id.party_title);
            redDot = (TextView) viewHolder.getView(R.id.party_notice_red);
            content = (TextView) viewHolder.getView(R.id.party_content);
            detailsButton = (TextView) viewHolder.getView(R.id.check_details);
        }
    }

    protected NoticeViewHolder createViewHolder(CommonViewHolder viewHolder) {
        return new NoticeViewHolder(viewHolder);
    }

    protected void bindNotice(NoticeViewHolder holder, int position, PartyNoticeListEntity item) {
        holder.time.setText(item.createDate);
        holder.title.setText(item.title);
        holder.content.setText(item.content);
        // equals is called on isRead and isOpen, so both must be non-null; only "0" counts as
        // unread, and any other value hides the dot.
        if (item.isRead.equals("0")) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.GONE);
        }
        holder.detailsButton.setText(item.linkText);
        // Expanded only when isOpen is "1", and then the button also needs a non-empty linkUrl; a
        // collapsed notice hides both views whatever the link.
        if (item.isOpen.equals("1")) {
            holder.content.setVisibility(View.VISIBLE);
            if (CommonUtils.isNotEmpty(item.linkUrl)) {
                holder.detailsButton.setVisibility(View.VISIBLE);
            } else {
                holder.detailsButton.setVisibility(View.GONE);
            }
        } else {
            holder.content.setVisibility(View.GONE);
            holder.detailsButton.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so it carries this position and holder, replacing
        // whatever a recycled holder had.
        holder.detailsButton.setOnClickListener(new NoticeDetailClickListener(this, position, holder));
    }

    public void setClickListener(OnNoticeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the tapped view and position together with the row's content and button views.
     */
    public interface OnNoticeClickListener {
        void onClick(View view, int position, TextView contentView, TextView buttonView);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.party_notice_item;
    }
}

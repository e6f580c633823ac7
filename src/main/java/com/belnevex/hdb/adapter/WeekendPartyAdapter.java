/*
 * Binds the home page's weekend party list: each row gets shared party fields from
 * DialogUtils.bindPartyItem, then date, poster, location or a voice-live tag, and a title with
 * icons. Row taps are debounced and forwarded to the host's OnWeekendItemClickListener, and every
 * bind also reports an exposure event tagged with pageId and the item's 1-based position.
 * getInfoIds gives the host all loaded ids as one string.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;

import app.api.service.result.entity.WeekendPartyEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.BaseViewHolder;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.base.DebouncedClickListener;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class WeekendPartyAdapter extends BaseRecyclerAdapter<WeekendPartyEntity, BaseRecyclerAdapter.ItemHolder> {

    private OnWeekendItemClickListener itemClickListener;

    /**
     * Passed unchanged to exposure tracking; it stays null until setPageId is called, so the host
     * should set it before rows bind.
     */
    private String pageId;

    class WeekendViewHolder extends BaseViewHolder {

        View topLine;

        public WeekendViewHolder(CommonViewHolder holder) {
            super(holder);

            topLine = holder.getView(R.id.top_line);
        }
    }

    public WeekendPartyAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_party_weekend_list_item;
    }

    @Override
    protected ItemHolder onBindView(CommonViewHolder holder) {
        return createViewHolder(holder);
    }

    protected WeekendViewHolder createViewHolder(CommonViewHolder holder) {
        return new WeekendViewHolder(holder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, WeekendPartyEntity item) {
        // The holder must be the WeekendViewHolder made by createViewHolder, since it is cast back
        // here.
        bindWeekendParty((WeekendViewHolder) holder, position, (WeekendPartyEntity) item);
    }

    protected void bindWeekendParty(WeekendViewHolder holder, int position, WeekendPartyEntity item) {
        //只有首行页面需要显示top_line
        if (position == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.GONE);
        }
        DialogUtils.bindPartyItem(mContext, holder, item);

        if (!StringUtils.isBlank(item.infoDate)) {
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setText(item.infoDate);
        } else {
            // A blank date keeps its space as INVISIBLE so the row keeps its shape, while an empty
            // poster below is removed with GONE.
            holder.dateView.setVisibility(View.INVISIBLE);
        }

        //判断图片是否为空
        if (CommonUtils.isEmpty(item.posterImage)) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            GlideImageLoader2.loadImage(mContext, item.posterImage, R.drawable.list_item_default, holder.imageView);
        }

        if ("voiceLive".equals(item.partyType)) {
            CommonUtils.showVoiceLiveTag(holder.locationView);

        } else {
            // This branch resets background and text color because a recycled holder may still
            // carry the voice-live tag styling from an earlier row.
            holder.locationView.setBackgroundResource(R.color.transparent);
            holder.locationView.setTextColor(mContext.getResources().getColor(R.color.theme_color_three));

            if (!StringUtils.isBlank(item.location)) {
                holder.locationView.setText(item.location);
                holder.locationView.setVisibility(View.VISIBLE);
            } else {
                holder.locationView.setVisibility(View.INVISIBLE);
            }
        }

        CommonUtils.setTitleWithIcons(mContext, holder.titleView, item.iconList, item.title);

        // The listener captures this bind's position and item and is replaced on every bind; the
        // exposure call that follows reports position + 1, so the first row sends "1".
        holder.itemLayout.setOnClickListener(new DebouncedClickListener(v -> notifyItemClick(position, item, v)));

        // 统计
        CommonUtils.trackExposure(pageId, "homepage_weekend", "首页", "homepage", item.infoId36, (position + 1) + "");
    }

    private void notifyItemClick(int position, WeekendPartyEntity weekend, View itemView) {
        // Taps before setItemClickListener are dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, weekend);
        }
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setItemClickListener(OnWeekendItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public String getInfoIds() {
        StringBuilder sb = new StringBuilder();
        // Each id is followed by a comma, including the last: ids x1 and x2 give "x1,x2,", and an
        // empty list gives an empty string.
        for (int i = 0, size = list.size(); i < size; ++i) {
            sb.append(((WeekendPartyEntity) list.get(i)).infoId36).append(",");
        }
        return sb.toString();
    }

    public interface OnWeekendItemClickListener {

        void onItemClick(int position, WeekendPartyEntity weekend);

    }

}

/*
 * Shows a shop's fans in a recycler list, one FansManageEntity.ShopFocus per row. bindFan fills in
 * the avatar, VIP badge, name and last join date. It also switches each row between a check box
 * and the right-hand action area, based on the adapter-wide selectAll flag. The SMS text sends
 * clicks through FansClickListener to the OnFansItemClickListener set by setListener, while the
 * message text opens a NetEase P2P chat directly. setSelectAll changes the flag and every item's
 * isSelect, then redraws all rows.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.FansManageEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.chat.netease.neteaseutil.NetEaseLoginP2PUtil;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class FansManageAdapter extends BaseRecyclerAdapter {
    /**
     * Shared by all rows: when true, every row shows its check box and hides the right-hand action
     * area.
     */
    private boolean selectAll;

    /**
     * Package-private so that FansClickListener can read it on click.
     */
    OnFansItemClickListener listener;

    @Override
    protected ItemHolder onBindView(CommonViewHolder commonHolder) {
        return createViewHolder(commonHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, Object item) {
        bindFan((FansViewHolder) holder, position, (FansManageEntity.ShopFocus) item);
    }

    public FansManageAdapter(Context context) {
        super(context);
    }

    protected FansViewHolder createViewHolder(CommonViewHolder holder) {
        return new FansViewHolder(holder);
    }

    public class FansViewHolder extends ItemHolder {

        CheckBox checkBox;
        TextView nameText;
        TextView dateText;
        TextView smsText;
        TextView msgText;
        ImageView avatarImage;
        ImageView vipIcon;
        View layoutRight;

        public FansViewHolder(CommonViewHolder holder) {
            super(holder);
            checkBox = (CheckBox) holder.getView(R.id.cb_party_list_item_select);
            nameText = (TextView) holder.getView(R.id.join_name);
            dateText = (TextView) holder.getView(R.id.join_date);
            smsText = (TextView) holder.getView(R.id.tv_send_sms);
            msgText = (TextView) holder.getView(R.id.tv_send_msg);
            avatarImage = (ImageView) holder.getView(R.id.user_image);
            vipIcon = (ImageView) holder.getView(R.id.iv_vip);
            layoutRight = holder.getView(R.id.layout_right);
        }
    }

    protected void bindFan(FansViewHolder holder, int position, FansManageEntity.ShopFocus item) {
        GlideImageLoader2.loadAvatar(mContext, item.userHead, R.drawable.face_default_1, holder.avatarImage);
        // TextUtils.equals accepts a null userPlus, which hides the badge.
        if (TextUtils.equals("1", item.userPlus)) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }
        holder.nameText.setText(item.name);
        holder.dateText.setText(item.lastJoinDate);

        // Both widgets get an explicit visibility on every bind, so recycled rows follow the
        // current mode.
        if (selectAll) {
            holder.layoutRight.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.layoutRight.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        }
        // An empty lastJoinDate hides the date line; the text was already set above, so only
        // visibility changes here.
        if (CommonUtils.isEmpty(item.lastJoinDate)) {
            holder.dateText.setVisibility(View.GONE);
        } else {
            holder.dateText.setVisibility(View.VISIBLE);
        }
        // The SMS action appears only for fans who have a mobile number.
        if (CommonUtils.isEmpty(item.mobile)) {
            holder.smsText.setVisibility(View.GONE);
        } else {
            holder.smsText.setVisibility(View.VISIBLE);
        }
        // Each bind copies the item's isSelect field into the check box.
        holder.checkBox.setChecked(item.isSelect);
        // Each bind creates a new listener that captures this row's position and item, replacing
        // the one left from the view's previous item.
        holder.smsText.setOnClickListener(new FansClickListener(this, position, item));
        // Only the exact value "1" shows the message action; a null isImLive is handled because
        // equals is called on the literal.
        if ("1".equals(item.isImLive)) {
            holder.msgText.setVisibility(View.VISIBLE);
        } else {
            holder.msgText.setVisibility(View.GONE);
        }
        holder.msgText.setOnClickListener(v -> onChatClick(item, v));
    }

    /**
     * Opens a one-to-one chat by passing isImLive, userId, name and the fixed "0" to
     * NetEaseLoginP2PUtil; an empty isImLive does nothing.
     */
    private void onChatClick(FansManageEntity.ShopFocus item, View v) {
        if (!CommonUtils.isEmpty(item.isImLive)) {
            NetEaseLoginP2PUtil.startP2P(mContext, item.isImLive, item.userId, item.name, "0");
        }
    }


    public void setListener(OnFansItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnFansItemClickListener {
        void onSendSmsClick(View view, int position, FansManageEntity.ShopFocus item);
    }

    /**
     * Stores the flag and sets isSelect to true on each item in list, whatever the flag's value.
     * It then calls notifyDataSetChanged, so bindFan redraws every row in the new mode.
     */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        for (int i = 0; i < list.size(); i++) {
            ((FansManageEntity.ShopFocus) list.get(i)).isSelect = true;
        }
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_fans_manage;
    }
}

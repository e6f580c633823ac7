/*
 * Binds refund-audit entries to list rows with avatar, name, state, phone, fee name, price, a
 * selection box and a VIP badge. Each bind picks one of two looks from isHide: full opacity with
 * the full phone number, or dimmed to 0.56 alpha with a masked number and a lock icon. Tapping the
 * refund icon opens a hint dialog with the entry's refund reason. The checkbox only reflects
 * isSelect.
 */
package com.belnevex.hdb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.ReturnMoneyAuditEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

/**
 * 退款审核adapter
 */

public class ReturnMoneyAuditAdapter extends BaseRecyclerAdapter<ReturnMoneyAuditEntity, ReturnMoneyAuditAdapter.AuditViewHolder> {

    private String statusFilter;

    public ReturnMoneyAuditAdapter(Context context) {
        super(context);
    }

    @Override
    protected AuditViewHolder onBindView(CommonViewHolder commonViewHolder) {
        return createViewHolder(commonViewHolder);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(AuditViewHolder holder, int position, ReturnMoneyAuditEntity entity) {
        bindItem(holder, position, entity);
    }

    protected AuditViewHolder createViewHolder(CommonViewHolder holder) {
        return new AuditViewHolder(holder);
    }

    @SuppressLint("SetTextI18n")
    protected void bindItem(final AuditViewHolder holder, int position, final ReturnMoneyAuditEntity entity) {

        //头像 姓名 状态
        GlideImageLoader2.loadImage(mContext, entity.user_pic, R.drawable.face_default_1, holder.avatarImage);
        holder.nameText.setText(entity.user_nick);
        holder.stateText.setText(entity.stateStr);

        //联系方式 费用名称
        holder.phoneText.setText(entity.mobile);
        // pay_price is concatenated as it is after the yuan sign and a space, so a null value
        // shows as "¥ null".
        holder.priceText.setText("¥ " + entity.pay_price);
        holder.feeNameText.setText(entity.pay_item_name);

        //退款理由
        holder.refundIcon.setOnClickListener(view -> showRefundReason(entity, view));

        //选中框
        holder.checkBox.setChecked(entity.isSelect);

        // TextUtils.equals tolerates a null isPlus, and a null hides the badge.
        if (TextUtils.equals("1", entity.isPlus)) {
            //vip
            holder.vipImage.setVisibility(View.VISIBLE);
        } else {
            holder.vipImage.setVisibility(View.GONE);
        }

        // equals is called on isHide directly, so it must not be null. "0" shows the row in full
        // and any other value dims and masks it. Each branch sets every alpha it touches, because
        // recycled rows keep the previous row's alpha.
        if (entity.isHide.equals("0")) {
            holder.vipImage.setAlpha(1.0f);
            holder.nameText.setAlpha(1.0f);
            holder.feeNameText.setAlpha(1.0f);
            holder.phoneText.setAlpha(1.0f);
            holder.priceText.setAlpha(1.0f);
            holder.stateText.setAlpha(1.0f);

            holder.lockImage.setVisibility(View.GONE);
            holder.phoneText.setText(entity.mobile);
        } else {
            holder.vipImage.setAlpha(0.56f);
            holder.nameText.setAlpha(0.56f);
            holder.feeNameText.setAlpha(0.56f);
            holder.phoneText.setAlpha(0.56f);

            // Keeps characters 0 to 2 and 8 to 10 and replaces the middle with five stars, so
            // "12345678901" becomes "123*****901". mobile needs at least 11 characters, or
            // substring throws.
            String strPhone = entity.mobile.substring(0, 3) + "*****" + entity.mobile.substring(8, 11);
            holder.phoneText.setText(strPhone);
            holder.priceText.setAlpha(0.56f);
            holder.stateText.setAlpha(0.56f);
            holder.lockImage.setAlpha(0.56f);
            holder.lockImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示退款理由
     */
    private void showRefundReason(ReturnMoneyAuditEntity entity, View view) {
        // Shows refund_reason as the body, with a fixed title and button text, and passes no click
        // listener.
        DialogUtils.showHint(mContext, entity.refund_reason, "退款理由", "我知道了", (View.OnClickListener) null);
    }

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
    }

    @Override
    public int setLayoutId() {
        return R.layout.layout_return_money_audit_item;
    }

    /**
     * Views are looked up once in the constructor and reused on every bind.
     */
    class AuditViewHolder extends ItemHolder {

        //头像
        ImageView avatarImage;
        //vip
        ImageView vipImage;
        //姓名
        TextView nameText;
        //退款图标
        ImageView refundIcon;
        //选择框
        CheckBox checkBox;
        //联系方式
        TextView phoneText;
        //费用名称
        TextView feeNameText;
        //费用
        TextView priceText;
        //状态
        TextView stateText;
        //查看联系方式图标
        ImageView lockImage;

        public AuditViewHolder(CommonViewHolder viewHolder) {
            super(viewHolder);
            nameText = (TextView) viewHolder.getView(R.id.join_name);
            refundIcon = (ImageView) viewHolder.getView(R.id.iv_return_money_reason);
            checkBox = (CheckBox) viewHolder.getView(R.id.cb_party_list_item_select);
            phoneText = (TextView) viewHolder.getView(R.id.join_phone);
            feeNameText = (TextView) viewHolder.getView(R.id.join_fee_name);
            priceText = (TextView) viewHolder.getView(R.id.join_price);
            stateText = (TextView) viewHolder.getView(R.id.tv_state);
            avatarImage = (ImageView) viewHolder.getView(R.id.user_image);
            vipImage = (ImageView) viewHolder.getView(R.id.iv_vip);
            lockImage = (ImageView) viewHolder.getView(R.id.lock_iv);
        }
    }
}

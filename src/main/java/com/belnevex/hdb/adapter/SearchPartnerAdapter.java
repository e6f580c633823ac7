/*
 * Binds participant search results into item_search_partner rows showing a circular avatar, a VIP
 * badge, name, phone, payment item, amount and registration state. The base adapter creates a
 * SearchPartnerHolder for each row, which looks up its seven views once. onBindViewHolder then
 * copies the entity's values into those views.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.SearchPartnerEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class SearchPartnerAdapter extends BaseRecyclerAdapter<SearchPartnerEntity, SearchPartnerAdapter.SearchPartnerHolder> {

    public SearchPartnerAdapter(Context context) {
        super(context);
    }

    @Override
    protected SearchPartnerHolder onBindView(CommonViewHolder holder) {
        return new SearchPartnerHolder(holder);
    }

    @Override
    protected void onBindViewHolder(SearchPartnerHolder holder, int position, SearchPartnerEntity entity) {
        // The avatar is loaded as a circle, with a default face as the placeholder.
        GlideImageLoader2.loadCircleImage(mContext, entity.userHead, R.drawable.face_default_1, holder.userImage);
        // Only the string "1" shows the badge. TextUtils.equals treats a null isPlus as no badge
        // rather than throwing.
        if (TextUtils.equals("1", entity.isPlus)) {
            //显示vip标识
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            //不显示vip标识
            holder.vipIcon.setVisibility(View.GONE);
        }
        // Every text field is set on each bind, so a null value shows as empty text instead of
        // leaving a recycled row's old value.
        holder.joinName.setText(entity.bigName);
        holder.joinPhone.setText(entity.mobile);
        holder.joinFeeName.setText(entity.payItemName);
        // payMoney is shown exactly as given, with no formatting added here.
        holder.joinPrice.setText(entity.payMoney);
        holder.stateText.setText(entity.joinStateStr);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_search_partner;
    }

    public class SearchPartnerHolder extends ItemHolder {

        /**
         * 姓名
         */
        TextView joinName;
        /**
         * 手机号
         */
        TextView joinPhone;
        /**
         * 支付项名称
         */
        TextView joinFeeName;
        /**
         * 支付金额
         */
        TextView joinPrice;
        /**
         * 报名状态
         */
        TextView stateText;

        /**
         * 用户头像
         */
        ImageView userImage;
        /**
         * vip 标识
         */
        ImageView vipIcon;

        /**
         * The views are looked up once per holder, so later binds reuse the cached references.
         */
        public SearchPartnerHolder(CommonViewHolder holder) {
            super(holder);
            joinName = (TextView) holder.getView(R.id.join_name);
            joinPhone = (TextView) holder.getView(R.id.join_phone);
            joinFeeName = (TextView) holder.getView(R.id.join_fee_name);
            joinPrice = (TextView) holder.getView(R.id.join_price);
            stateText = (TextView) holder.getView(R.id.tv_state);
            userImage = (ImageView) holder.getView(R.id.user_image);
            vipIcon = (ImageView) holder.getView(R.id.iv_vip);
        }
    }
}

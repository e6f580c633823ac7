/*
 * Shows party orders in a recycler list, one card per order with buyer avatar and name, order
 * number, state, a three-column ticket table and a combined total. bindOrder fills the fixed
 * fields, hands the table to fillTickets, which rebuilds the name, price and quantity columns from
 * the order's joinList, and the total to setPriceText. A "1" in isPlus marks a plus member with a
 * colored avatar border and a small badge.
 */
package com.belnevex.hdb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.service.result.entity.PartyOrderEntity;
import app.api.service.result.entity.Voucher;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.CircleImageView;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.util.List;

public class PartyOrderAdapter2 extends BaseRecyclerAdapter {

    public PartyOrderAdapter2(Context mContext) {
        super(mContext);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_party_order_manager;
    }


    @Override
    protected ItemHolder onBindView(CommonViewHolder holder) {
        return createViewHolder(holder);
    }

    protected OrderViewHolder createViewHolder(CommonViewHolder holder) {
        return new OrderViewHolder(holder);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, Object item) {
        bindOrder((OrderViewHolder) holder, position, (PartyOrderEntity) item);
    }

    @SuppressLint("SetTextI18n")
    protected void bindOrder(OrderViewHolder holder, int position, PartyOrderEntity entity) {
        GlideImageLoader2.loadAvatar(mContext, entity.userHead, R.drawable.face_default_liebiao, holder.avatar);
        // TextUtils.equals accepts a null isPlus, which counts as a non-member; both branches set
        // border and badge so a recycled holder loses the previous order's styling.
        if (TextUtils.equals("1", entity.isPlus)) {
            holder.avatar.setBorderColor(mContext.getResources().getColor(R.color.color_00f7ff));
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.avatar.setBorderColor(mContext.getResources().getColor(R.color.white));
            holder.vipIcon.setVisibility(View.GONE);
        }

        holder.nameView.setText(entity.userName);
        // The order number follows a fixed label prefix; a null orderId prints as "null" through
        // string concatenation.
        holder.orderNumView.setText("订单编号：" + entity.orderId);
        holder.orderState.setText(entity.partyState);
        fillTickets(holder.priceLayout, entity.joinList);
        setPriceText(holder.totalPrice, entity.combinedTicket, entity.combinedPrice);
    }

    private void fillTickets(LinearLayout priceLayout, List<Voucher> joinList) {
        // layout_price must hold three LinearLayout children in this order: names at index 0,
        // prices at 1, quantities at 2; with fewer children getChildAt returns null and
        // removeAllViews below throws.
        LinearLayout ticketNameLayout = (LinearLayout) priceLayout.getChildAt(0);
        LinearLayout ticketPriceLayout = (LinearLayout) priceLayout.getChildAt(1);
        LinearLayout ticketNumLayout = (LinearLayout) priceLayout.getChildAt(2);

        // Cleared first because a recycled card still holds the ticket rows of the order it showed
        // before.
        ticketNameLayout.removeAllViews();
        ticketPriceLayout.removeAllViews();
        ticketNumLayout.removeAllViews();

        // Each voucher adds one view to every column, so row i of the table is index i in all
        // three columns; two vouchers give two views per column. joinList must be non-null.
        for (int i = 0; i < joinList.size(); i++) {
            TextView ticketNameView = (TextView) View.inflate(mContext, R.layout.layout_textview, null);
            ticketNameView.setText(joinList.get(i).ticketName);
            ticketNameLayout.addView(ticketNameView);

            TextView ticketPriceView = (TextView) View.inflate(mContext, R.layout.layout_textview, null);
            ticketPriceView.setGravity(Gravity.LEFT);
            // A "1" in isPlusPrice draws the price with the plus-price icon through CommonUtils;
            // any other value, including null, shows the plain price.
            if (TextUtils.equals(joinList.get(i).isPlusPrice, "1")) {
                CommonUtils.setTextWithIcon(mContext, ticketPriceView, joinList.get(i).ticketPrice, R.drawable.icon_image_vip_price);
            } else {
                ticketPriceView.setText(joinList.get(i).ticketPrice);
            }
            ticketPriceLayout.addView(ticketPriceView);

            TextView ticketNumberView = (TextView) View.inflate(mContext, R.layout.layout_textview, null);
            ticketNumberView.setGravity(Gravity.END);
            ticketNumberView.setText(joinList.get(i).ticketNum);
            ticketNumLayout.addView(ticketNumberView);
        }
    }

    /**
     * Joins count and price with one space, so "2" and "60.00" give "2 60.00"; a null argument
     * appears as "null".
     */
    private void setPriceText(TextView allPriceView, String ticketNums, String allPrice) {
        allPriceView.setText(ticketNums + " " + allPrice);
    }

    class OrderViewHolder extends ItemHolder {
        TextView orderState;
        LinearLayout priceLayout;
        RelativeLayout itemLayout;
        CircleImageView avatar;
        TextView nameView;
        TextView totalPrice;
        TextView titleView;
        TextView orderNumView;
        ImageView vipIcon;
        TextView serviceRateView;

        /**
         * Looks up the card's views once per holder so later binds need no lookups.
         */
        public OrderViewHolder(CommonViewHolder holder) {
            super(holder);
            orderState = (TextView) holder.getView(R.id.tv_order_state);
            priceLayout = (LinearLayout) holder.getView(R.id.layout_price);
            itemLayout = (RelativeLayout) holder.getView(R.id.rl_item);
            avatar = (CircleImageView) holder.getView(R.id.header);
            nameView = (TextView) holder.getView(R.id.headtitle);
            totalPrice = (TextView) holder.getView(R.id.tv_all_price);
            titleView = (TextView) holder.getView(R.id.tv_title);
            orderNumView = (TextView) holder.getView(R.id.tv_order_num);
            vipIcon = (ImageView) holder.getView(R.id.iv_vip_small);
            serviceRateView = (TextView) holder.getView(R.id.tv_service_rate);
        }
    }

}

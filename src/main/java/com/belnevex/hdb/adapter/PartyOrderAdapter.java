/*
 * Renders party orders into item_myparty_order rows and sends their button taps back to the
 * hosting MyPartyOrderActivity. fillItem fills the header, image, title, date, discount rows and
 * location. It then picks which action buttons to show from partyStateId and partyType, and builds
 * the ticket table and coloured total through fillVoucherRows and setColoredPrice. Every clickable
 * view gets an OrderClickListener holding the entity and bound position; a tap records that
 * position on the activity and dispatches by view id. After a refund or cancellation completes,
 * the row is removed when the filter is "1", or else the entity's state is rewritten and the row
 * rebound.
 */
package com.belnevex.hdb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.service.result.entity.PartyOrderEntity;
import app.api.service.result.entity.Voucher;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.mine.MyPartyOrderActivity;
import com.belnevex.hdb.activity.mine.PartyJoinDetailsActivity;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.ClipboardUtil;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.view.CircleImageView;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.hdb.view.uiview.ImageTextButton;
import com.belnevex.hdb.view.uiview.NoFontpaddingTextView;

import java.util.List;

/**
 * Raw adapter type: items are cast to PartyOrderEntity on bind, and mContext must be a
 * MyPartyOrderActivity because the click listener casts it.
 */
public class PartyOrderAdapter extends BaseRecyclerAdapter {
    /**
     * Read only when a refund or cancel callback fires, so a change takes effect for later taps
     * without rebinding.
     */
    private String filter;

    public PartyOrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_myparty_order;
    }

    @Override
    protected ItemHolder onBindView(CommonViewHolder holder) {
        return createViewHolder(holder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, Object item) {
        fillItem((PartyOrderViewHolder) holder, position, (PartyOrderEntity) item);
    }

    protected PartyOrderViewHolder createViewHolder(CommonViewHolder holder) {
        return new PartyOrderViewHolder(holder);
    }

    protected void fillItem(PartyOrderViewHolder holder, int position, PartyOrderEntity entity) {
        GlideImageLoader2.loadCircleImage(mContext, entity.userHead, R.drawable.face_default_liebiao, holder.headerImage);
        holder.userName.setText(entity.userName);
        //主图
        if (CommonUtils.isEmpty(entity.partyImage)) {
            holder.joinImage.setVisibility(View.GONE);
        } else {
            holder.joinImage.setVisibility(View.VISIBLE);
            GlideImageLoader2.loadImage(mContext, entity.partyImage, R.drawable.list_item_default, holder.joinImage);
        }
        //标题
        holder.titleView.setText(entity.partyName);
        // partyDate must be non-null, because trim is called on it directly.
        holder.startDateView.setText(entity.partyDate.trim());

        // Only the exact string "0" hides the discount row; for example, couponPrice "5" shows
        // "-￥5". couponPrice must be non-null.
        if (!entity.couponPrice.equals("0")) {
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.couponPriceView.setText("-￥" + entity.couponPrice);
        } else {
            holder.discountLayout.setVisibility(View.GONE);
        }
        if (CommonUtils.isNotEmpty(entity.plusType)) {
            holder.plusTypeLayout.setVisibility(View.VISIBLE);
            // Example: plusType "X" with plusCardPrice "20" shows label "X费用" and amount "+20".
            holder.plusTypeView.setText(entity.plusType + "费用");
            holder.plusCardPriceView.setText("+" + entity.plusCardPrice);

        } else {
            holder.plusTypeLayout.setVisibility(View.GONE);
        }
        if (CommonUtils.isNotEmpty(entity.plusDiscount)) {
            holder.plusDiscountLayout.setVisibility(View.VISIBLE);
            holder.plusDiscountView.setText("-" + entity.plusDiscount);
        } else {
            holder.plusDiscountLayout.setVisibility(View.GONE);
        }
        if (!CommonUtils.isEmpty(entity.partyLocation)
                && !"voiceLive".equals(entity.partyType)) {// 语音直播不显示地址
            holder.areaView.setVisibility(View.VISIBLE);
            holder.areaView.setText(entity.partyLocation.trim());
        } else {
            // The text is cleared as well as hidden, so a recycled row cannot show a previous
            // order's location.
            holder.areaView.setVisibility(View.GONE);
            holder.areaView.setText("");
        }
        //点击事件
        holder.itemLayout.setOnClickListener(new OrderClickListener(entity, position));
        holder.payButton.setOnClickListener(new OrderClickListener(entity, position));
        holder.cancelOrderButton.setOnClickListener(new OrderClickListener(entity, position));
        holder.cancelJoinButton.setOnClickListener(new OrderClickListener(entity, position));
        holder.refundButton.setOnClickListener(new OrderClickListener(entity, position));
        holder.voucherButton.setOnClickListener(new OrderClickListener(entity, position));
        holder.liveRoomButton.setOnClickListener(new OrderClickListener(entity, position));

        // The same owner test is repeated on click. Owners see a text-only "进入课堂" button; other
        // users get the live icon, with 2dp padding and a 15dp icon size.
        if (ConfigUtils.isCurrentUser(CommonUtils.toBase36(entity.publishUserId))) {
            holder.liveRoomButton.setText("进入课堂");
            holder.liveRoomButton.setIconSize(0);
            holder.liveRoomButton.setIcon(null);
            holder.liveRoomButton.setCompoundDrawablePadding(0);
        } else {
            holder.liveRoomButton.setIcon(mContext.getResources().getDrawable(R.drawable.icon_goto_live));
            holder.liveRoomButton.setCompoundDrawablePadding(CommonUtils.dip2px(mContext, 2d));
            holder.liveRoomButton.setIconSize(CommonUtils.dip2px(mContext, 15d));
            holder.liveRoomButton.setText("进入直播间");
        }

        // Each branch of this chain sets all six action buttons, so a recycled row never keeps
        // buttons from a previous order's state.
        if ("0".equals(entity.partyStateId)) {//待付款
            holder.payButton.setVisibility(View.VISIBLE);
            holder.cancelOrderButton.setVisibility(View.VISIBLE);
            holder.voucherButton.setVisibility(View.GONE);
            holder.liveRoomButton.setVisibility(View.GONE);
            holder.refundButton.setVisibility(View.GONE);
            holder.cancelJoinButton.setVisibility(View.GONE);
        } else if ("1".equals(entity.partyStateId) || "11".equals(entity.partyStateId)) {//待参加
            holder.payButton.setVisibility(View.GONE);
            holder.cancelOrderButton.setVisibility(View.GONE);
            // Voice-live orders offer neither refund nor cancel; the live room button takes the
            // place of the voucher button.
            if ("voiceLive".equals(entity.partyType)) {
                holder.refundButton.setVisibility(View.GONE);
                holder.cancelJoinButton.setVisibility(View.GONE);
                if ("4".equals(entity.partyStateId)) {
                    holder.liveRoomButton.setVisibility(View.GONE);
                    holder.voucherButton.setVisibility(View.GONE);
                } else {
                    //进入直播间
                    holder.liveRoomButton.setVisibility(View.VISIBLE);
                    holder.voucherButton.setVisibility(View.GONE);
                }
            } else {
                holder.liveRoomButton.setVisibility(View.GONE);
                holder.voucherButton.setVisibility(View.VISIBLE);
                // An empty or non-positive couponPriceCount leads to cancel-join instead of
                // refund. For example, "0" shows cancel-join, while "30" continues to the refund
                // checks. A non-numeric value makes Float.valueOf throw NumberFormatException.
                if (CommonUtils.isEmpty(entity.couponPriceCount)
                        || Float.valueOf(entity.couponPriceCount) <= 0) {
                    //显示取消参加按钮
                    holder.refundButton.setVisibility(View.GONE);
                    holder.cancelJoinButton.setVisibility(View.VISIBLE);
                } else {
                    holder.cancelJoinButton.setVisibility(View.GONE);
                    //判断是否已经结束了
                    String endTime = entity.endTime;
                    // A result of -1 from compareDate for endTime against the current time hides
                    // refund. Any other result continues to the day-count check.
                    int isNowDate = CommonUtils.compareDate(endTime, CommonUtils.getCurrentTime());
                    if (isNowDate == -1) {
                        //隐藏退款按钮
                        holder.refundButton.setVisibility(View.GONE);
                    } else {
                        // Refund shows when isRefund >= 0 and the days from now to endTime are at
                        // least isRefund. For example, with isRefund 3, 5 days left shows it and 2
                        // days left hides it. An isRefund of -1 always hides it.
                        int timeState = CommonUtils.daysBetween(CommonUtils.parseDate(CommonUtils.getCurrentTime()), CommonUtils.parseDate(endTime));
                        int isRefund = entity.isRefund;
                        //判断是否能够退款
                        if ((timeState - entity.isRefund) >= 0 && entity.isRefund >= 0) {
                            //显示退款按钮
                            holder.refundButton.setVisibility(View.VISIBLE);
                        } else {
                            //隐藏退款按钮
                            holder.refundButton.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else if ("4".equals(entity.partyStateId)//退款
                || "5".equals(entity.partyStateId)//已取消
                || "6".equals(entity.partyStateId)) {
            // Refunded, cancelled and state-6 orders allow no payment, cancellation or refund.
            holder.payButton.setVisibility(View.GONE);
            holder.cancelOrderButton.setVisibility(View.GONE);
            holder.refundButton.setVisibility(View.GONE);
            holder.cancelJoinButton.setVisibility(View.GONE);
            if ("voiceLive".equals(entity.partyType)) {
                // A refunded voice-live order shows neither button, while other voice-live orders
                // here keep the live room entry.
                if ("4".equals(entity.partyStateId)) {
                    holder.liveRoomButton.setVisibility(View.GONE);
                    holder.voucherButton.setVisibility(View.GONE);
                } else {
                    //进入直播间
                    holder.liveRoomButton.setVisibility(View.VISIBLE);
                    holder.voucherButton.setVisibility(View.GONE);
                }
            } else {
                holder.liveRoomButton.setVisibility(View.GONE);
                holder.voucherButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Unknown states hide every action button.
            holder.payButton.setVisibility(View.GONE);
            holder.cancelOrderButton.setVisibility(View.GONE);
            holder.voucherButton.setVisibility(View.GONE);
            holder.liveRoomButton.setVisibility(View.GONE);
            holder.refundButton.setVisibility(View.GONE);
            holder.cancelJoinButton.setVisibility(View.GONE);
        }
        //状态信息
        holder.orderStateView.setText(entity.partyState);
        //价格
        fillVoucherRows(holder.priceLayout, entity.partyType, entity.joinList);
        setColoredPrice(holder.totalPriceView, entity.combinedTicket, entity.combinedPrice);

        //语音活动不显示价格相关信息
        if ("voiceLive".equals(entity.partyType)) {
            // The total is still built above and then hidden, so the coloured text is replaced on
            // every bind whatever the party type.
            holder.totalPriceView.setVisibility(View.GONE);
        } else {
            holder.totalPriceView.setVisibility(View.VISIBLE);
        }

    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    // 三列分别为票名、价格、数量；语音直播只在最后一列显示价格
    private void fillVoucherRows(LinearLayout layout, String partyType, List<Voucher> list) {
        // priceLayout must hold exactly these three LinearLayout children in order. Each column is
        // emptied first, because a recycled row still holds the previous order's rows.
        LinearLayout nameColumn = (LinearLayout) layout.getChildAt(0);
        LinearLayout priceColumn = (LinearLayout) layout.getChildAt(1);
        LinearLayout numColumn = (LinearLayout) layout.getChildAt(2);
        nameColumn.removeAllViews();
        priceColumn.removeAllViews();
        numColumn.removeAllViews();
        // Each voucher adds one view to every column, so entries line up across the columns by
        // index.
        for (int i = 0; i < list.size(); i++) {
            TextView nameView = (TextView) View.inflate(mContext, R.layout.layout_textview, null);
            nameView.setText(list.get(i).ticketName);
            nameColumn.addView(nameView);
            TextView priceView = (TextView) View.inflate(mContext, R.layout.layout_textview, null);
            // Gravity.LEFT on the price and END on the count align the two right-hand columns
            // toward opposite edges.
            priceView.setGravity(Gravity.LEFT);
            priceColumn.addView(priceView);
            TextView numView = (TextView) View.inflate(mContext, R.layout.layout_textview, null);
            numView.setGravity(Gravity.END);
            numColumn.addView(numView);
            if ("voiceLive".equals(partyType)) {
                priceView.setText("");
                numView.setText(list.get(i).payItemPrice);
            } else {
                priceView.setText(list.get(i).payItemPrice);
                numView.setText(list.get(i).ticketNum);
            }
        }
    }

    private void setColoredPrice(TextView view, String ticket, String price) {
        // The text is ticket, a space, then price. The first span colours the ticket part; the
        // second colours from after the first space to the end. Example: ticket "Adult" and price
        // "¥50" give "Adult ¥50", with the second span starting at index 6. If ticket itself
        // contains a space, the second span starts inside the ticket.
        String text = ticket + " " + price;
        SpannableString string = new SpannableString(text);
        string.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color_three)), 0,
                ticket.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color_one)),
                text.indexOf(" ") + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(string);
    }

    /**
     * Resolves every view of the row once, so each bind only sets values and does no view lookups.
     */
    class PartyOrderViewHolder extends ItemHolder {
        TextView orderStateView;
        ImageView joinImage;
        LinearLayout priceLayout;
        RelativeLayout itemLayout;
        CircleImageView headerImage;
        TextView userName;
        TextView startDateView;
        TextView totalPriceView;
        TextView titleView;
        TextView payButton;
        TextView cancelOrderButton;
        TextView refundButton;
        TextView cancelJoinButton;
        TextView voucherButton;
        NoFontpaddingTextView areaView;
        NoFontpaddingTextView stateInfoView;
        ImageTextButton liveRoomButton;
        RelativeLayout discountLayout;
        TextView couponPriceView;
        RelativeLayout plusTypeLayout;
        TextView plusTypeView;
        TextView plusCardPriceView;
        RelativeLayout plusDiscountLayout;
        TextView plusDiscountView;

        public PartyOrderViewHolder(CommonViewHolder holder) {
            super(holder);
            orderStateView = (TextView) holder.getView(R.id.tv_order_state);
            joinImage = (ImageView) holder.getView(R.id.iv_join_image);
            priceLayout = (LinearLayout) holder.getView(R.id.layout_price);
            itemLayout = (RelativeLayout) holder.getView(R.id.rl_item);
            headerImage = (CircleImageView) holder.getView(R.id.header);
            userName = (TextView) holder.getView(R.id.headtitle);
            startDateView = (TextView) holder.getView(R.id.tv_party_start_date);
            totalPriceView = (TextView) holder.getView(R.id.tv_all_price);
            titleView = (TextView) holder.getView(R.id.tv_title);
            payButton = (TextView) holder.getView(R.id.btn_gopay);
            cancelOrderButton = (TextView) holder.getView(R.id.btn_cancel_order);
            refundButton = (TextView) holder.getView(R.id.btn_apply_refund);
            cancelJoinButton = (TextView) holder.getView(R.id.btn_cancel_join);
            voucherButton = (TextView) holder.getView(R.id.btn_voucher);
            areaView = (NoFontpaddingTextView) holder.getView(R.id.info_area_name);
            stateInfoView = (NoFontpaddingTextView) holder.getView(R.id.info_state);
            liveRoomButton = (ImageTextButton) holder.getView(R.id.btn_goto_liveroom);
            discountLayout = (RelativeLayout) holder.getView(R.id.discount_layout);
            couponPriceView = (TextView) holder.getView(R.id.coupon_price_tv);
            plusTypeLayout = (RelativeLayout) holder.getView(R.id.plus_type_layout);
            plusTypeView = (TextView) holder.getView(R.id.plustype_tv);
            plusCardPriceView = (TextView) holder.getView(R.id.plus_card_price_tv);
            plusDiscountLayout = (RelativeLayout) holder.getView(R.id.plus_discount_layout);
            plusDiscountView = (TextView) holder.getView(R.id.plus_discount_tv);
        }
    }

    /**
     * Holds the entity and the position captured at bind time; callbacks mutate that same entity
     * object before rebinding its row.
     */
    private class OrderClickListener implements View.OnClickListener {

        private PartyOrderEntity entity;
        //itemView 位置
        private int position;

        public OrderClickListener(PartyOrderEntity entity, int position) {
            this.entity = entity;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The position is recorded on the activity before any action, so activity methods such
            // as payOrder and cancelOrder run with this row as the current one.
            MyPartyOrderActivity activity = (MyPartyOrderActivity) mContext;
            activity.setCurrentPosition(position);
            switch (v.getId()) {
                case R.id.rl_item:
                    StatisticsUtils.onEvent("myorder_order_details");
                    CommonUtils.openUrl(mContext, entity.userUrl,"");
                    break;
                case R.id.btn_gopay:
                    //活动付款
                    StatisticsUtils.onEvent("myorder_gopay");
                    activity.payOrder(entity.tradeNum);
                    break;
                case R.id.btn_cancel_order:
                    //取消订单
                    StatisticsUtils.onEvent("myorder_cancel_pay");
                    activity.cancelOrder(entity.infoId, entity.orderId);
                    break;
                case R.id.btn_apply_refund:
                    //申请退款
                    if (!CommonUtils.isEmpty(entity.payOrderNum)) {
                        ClipboardUtil.showDetailPicker((Activity) mContext, v, entity.infoId,
                                entity.refundJoinPartyId, entity.payOrderNum, TextUtils.equals("11", entity.partyStateId) ? "1" : "0", () -> {
                                    // Filter "1" drops the row. Otherwise the state becomes "4",
                                    // and the rebind runs fillItem's refund branch, which hides
                                    // the refund button.
                                    if (TextUtils.equals("1", filter)) {
                                        notifyRemovedItem(position);
                                    }
                                    else {
                                        entity.partyStateId = "4";
                                        //退款
                                        entity.partyState = "退款";
                                        notifyChangedItem(position);
                                    }
                                });
                    }
                    else {
                        CommonUtils.openUrl(mContext, entity.ticketUrl, "");
                    }
                    break;
                case R.id.btn_cancel_join:
                    //取消参加
                    if (!CommonUtils.isEmpty(entity.payOrderNum)) {
                        ClipboardUtil.showReasonPicker((Activity) mContext, v, entity.infoId36,
                                entity.payOrderNum, () -> {
                                    // Same pattern as the refund callback, but the rewritten state
                                    // is "5", so the rebind lands in the cancelled branch.
                                    if (TextUtils.equals("1", filter)) {
                                        notifyRemovedItem(position);
                                    }
                                    else {
                                        entity.partyStateId = "5";
                                        entity.partyState = "已取消";
                                        notifyChangedItem(position);
                                    }
                                });
                    }
                    else {
                        CommonUtils.openUrl(mContext, entity.ticketUrl, "");
                    }
                    break;
                case R.id.btn_voucher:
                    //线下券码
                    StatisticsUtils.onEvent("myorder_voucher");
                    // The extra named payOrderNum is filled with entity.orderId, not
                    // entity.payOrderNum.
                    Intent intent = new Intent(mContext, PartyJoinDetailsActivity.class);
                    intent.putExtra("infoId", entity.infoId);
                    intent.putExtra("infoId36", entity.infoId36);
                    intent.putExtra("payOrderNum", entity.orderId);
                    intent.putExtra("infoType", "party");
                    intent.putExtra("party_type", entity.partyType);
                    intent.putExtra("joinPartyId", entity.joinPartyId);
                    mContext.startActivity(intent);
                    break;
                case R.id.btn_goto_liveroom:
                    //进入直播间
                    StatisticsUtils.onEvent("enter_order_manager");

                    // Uses the same owner test as binding: the publisher opens the classroom and
                    // other users go through the activity's live room entry.
                    if (ConfigUtils.isCurrentUser(CommonUtils.toBase36(entity.publishUserId))) {
                        ConfigUtils.openClassroom(mContext, entity.infoId36);
                    } else {
                        activity.enterLiveRoom(entity.infoId36);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}

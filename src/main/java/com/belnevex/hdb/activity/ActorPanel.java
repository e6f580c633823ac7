/*
 * Drives the participant section of the me tab. The constructor binds the header, count and
 * recent-order views and registers the panel as their click listener; TabMeActivity then feeds it
 * data. refreshData asks the activity to load the user, showUser fills the views and keeps the
 * user, and resetToLoggedOut restores placeholders and clears it. The kept user gates every click
 * that needs login, while onClick sends role switch and settings taps back to the activity.
 */
package com.belnevex.hdb.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.result.entity.ResultUserEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.mine.MyCollectNewActivity;
import com.belnevex.hdb.activity.mine.MyPartyOrderActivity;
import com.belnevex.hdb.activity.mine.PersonalProfileActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.view.ControlScrollViewPager;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

/**
 * 参与者页面：用户资料、订单数、收藏/优惠券/关注数与最近的订单
 */
public class ActorPanel implements View.OnClickListener {

    /** 全部、待支付、待参加、已完成：点开我的订单，type 为空、"0"、"1"、"2" */
    private static final int[] ORDER_CELLS = {R.id.layout_join_voucher, R.id.layout_nopay_voucher,
            R.id.layout_confirm_voucher, R.id.layout_completed_voucher};
    /**
     * Titles for the four order cells, in the same order as ORDER_CELLS; onClick picks a title by
     * the same index i.
     */
    private static final int[] ORDER_TITLES = {R.string.me_join_voucher, R.string.me_nopay_voucher,
            R.string.me_confirm_voucher, R.string.me_completed_voucher};

    /**
     * The owning tab: it loads user data, handles the role and settings taps, and serves as
     * context for views and intents.
     */
    private final TabMeActivity activity;
    /**
     * Controller of the live playback area, created once in the constructor on layout_play_live;
     * public, so code outside this class can reach it.
     */
    public ChatRoomPlayController playLiveView;
    private ControlScrollViewPager viewPager;
    /** 最近一次取到的用户信息，未登录时为 null */
    private ResultUserEntity user;

    private final ImageView headImage;
    private final TextView nickText;
    private final TextView plusText;
    /**
     * Seven count views: indexes 0 to 3 match ORDER_CELLS, and 4 to 6 are favorites, coupons and
     * follows, the order showUser relies on.
     */
    private final TextView[] countTexts;
    private final LinearLayout orderLayout;

    public ActorPanel(TabMeActivity activity, View view) {
        this.activity = activity;
        headImage = view.findViewById(R.id.iv_partner_profile);
        nickText = view.findViewById(R.id.tv_partner_nick);
        plusText = view.findViewById(R.id.tv_partner_plus);
        // This array's order must match the counts array in showUser, since values are copied by
        // index.
        countTexts = new TextView[]{view.findViewById(R.id.tv_join_voucher), view.findViewById(R.id.tv_nopay_voucher),
                view.findViewById(R.id.tv_confirm_voucher), view.findViewById(R.id.tv_completed_voucher),
                view.findViewById(R.id.tv_favorite_count), view.findViewById(R.id.tv_coupon_count),
                view.findViewById(R.id.tv_focus_count)};
        orderLayout = view.findViewById(R.id.layout_recent_order);
        // Header and shortcut views share this listener; onClick tells them apart by view id.
        for (int id : new int[]{R.id.switch_partner_role, R.id.iv_partner_setting, R.id.layout_personal_data,
                R.id.layout_favorite, R.id.layout_coupon, R.id.layout_focus, R.id.tv_partner_plus}) {
            view.findViewById(id).setOnClickListener(this);
        }
        for (int id : ORDER_CELLS) {
            view.findViewById(id).setOnClickListener(this);
        }
        playLiveView = new ChatRoomPlayController(activity, view.findViewById(R.id.layout_play_live));
    }

    public void setViewPager(ControlScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * 重新请求用户信息，结果由 UserInfoCallback 交给 showUser
     */
    public void refreshData() {
        activity.loadUserInfo();
    }

    /**
     * 显示用户资料、各项数目与最近的订单
     */
    public void showUser(ResultUserEntity data) {
        user = data;
        nickText.setText(data.userNick);
        GlideImageLoader2.loadImage(activity, data.headUrl, R.drawable.face_default_1, headImage);
        plusText.setVisibility("1".equals(data.isPlus) ? View.VISIBLE : View.GONE);
        // Same order as countTexts: for example counts[4], favoriteCount, lands in
        // tv_favorite_count.
        String[] counts = {data.joinVoucher, data.noPayVoucher, data.confirmVoucher, data.completedVoucher,
                data.favoriteCount, data.couponCount, data.focusCount};
        for (int i = 0; i < counts.length; i++) {
            countTexts[i].setText(counts[i]);
        }
        // Old order rows are removed first, so repeated calls rebuild the list instead of
        // appending duplicates.
        orderLayout.removeAllViews();
        for (ResultUserEntity.NewOrderEntity order : data.payOrderHeadList) {
            View item = LayoutInflater.from(activity).inflate(R.layout.item_me_order, orderLayout, false);
            ((TextView) item.findViewById(R.id.tv_order_title)).setText(order.partyTitle);
            ((TextView) item.findViewById(R.id.tv_order_time)).setText(order.partyTime);
            ((TextView) item.findViewById(R.id.tv_order_state)).setText(order.payStateDesc);
            GlideImageLoader2.loadImage(activity, order.posterImage, R.drawable.face_default_ad,
                    (ImageView) item.findViewById(R.id.iv_order_poster));
            // The lambda captures this loop's order, so each row opens its own detail URL.
            item.setOnClickListener(v -> CommonUtils.openUrl(activity, order.orderDetailUrl, "tabMe"));
            orderLayout.addView(item);
        }
    }

    /**
     * 未登录：清空资料、数目与订单
     */
    public void resetToLoggedOut() {
        // Clearing user makes onClick skip the login-only actions until showUser runs again.
        user = null;
        nickText.setText(R.string.me_login_hint);
        headImage.setImageResource(R.drawable.face_default_1);
        plusText.setVisibility(View.GONE);
        for (TextView countText : countTexts) {
            countText.setText("0");
        }
        orderLayout.removeAllViews();
    }

    /**
     * 推送跳转：登录后打开推送带来的链接
     */
    public void handlePushRoute(String pushType, String pushData) {
        // checkLogin gets a tag built from the push type and data, for example "TabMePush#order#u"
        // for type "order" and data "u"; the URL is opened only when it returns true.
        if (CommonUtils.checkLogin(activity, "TabMePush#" + pushType + "#" + pushData)) {
            CommonUtils.openUrl(activity, pushData, "push");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Role switch and settings need no login and go straight to the activity's own handler.
        if (id == R.id.switch_partner_role || id == R.id.iv_partner_setting) {
            activity.onClick(v);
        } else if (CommonUtils.checkLogin(activity, "") && user != null) {
            // Reached only when checkLogin passes and a user has been shown, so coupon_url and
            // plusUrl below are read from a non-null user.
            if (id == R.id.layout_personal_data) {
                StatisticsUtils.onEvent("parter_data");
                activity.startActivity(new Intent(activity, PersonalProfileActivity.class));
            } else if (id == R.id.layout_favorite) {
                activity.startActivity(new Intent(activity, MyCollectNewActivity.class));
            } else if (id == R.id.layout_coupon) {
                CommonUtils.openUrl(activity, user.coupon_url, "tabMe");
            } else if (id == R.id.layout_focus) {
                // Follows are shown on the tab-party screen with tabId "3" and the follow title.
                activity.startActivity(new Intent(activity, HomeTabPartyActivity.class)
                        .putExtra("tabId", "3").putExtra("tabName", activity.getString(R.string.me_focus)));
            } else if (id == R.id.tv_partner_plus) {
                CommonUtils.openUrl(activity, user.plusUrl, "tabMe");
            }
            // Runs after the chain above; an order-cell id matches none of those branches, so only
            // this loop acts on it.
            for (int i = 0; i < ORDER_CELLS.length; i++) {
                if (id == ORDER_CELLS[i]) {
                    // type is i - 1 as text for every cell but the first: the unpaid cell, i = 1,
                    // sends "0" with the title me_nopay_voucher.
                    activity.startActivity(new Intent(activity, MyPartyOrderActivity.class)
                            .putExtra("type", i == 0 ? "" : String.valueOf(i - 1)).putExtra("title", activity.getString(ORDER_TITLES[i])));
                }
            }
        }
    }
}

/*
 * Handles the result of an account-info request for HomeTabPartyActivity. On success the result is
 * cast to AccountMsgEntity and drawn into the activity's header views. On a network or data error
 * the activity switches to its non-VIP state. Drawing first loads the avatar through Glide into an
 * AvatarTarget, which writes the bitmap back through this callback's activity reference. It then
 * fills the VIP area from the account type and ConfigUtils strings, and last makes the avatar open
 * the account's shop URL when clicked.
 */
package com.belnevex.hdb.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.AccountMsgEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.bumptech.glide.Glide;

/**
 * 账户信息请求回调
 */
class AccountInfoCallback extends ApiCallback {
    /**
     * 所属Activity的引用
     */
    final HomeTabPartyActivity activity;

    AccountInfoCallback(HomeTabPartyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {

    }

    @Override
    public void onComplete(Object obj) {
        // The request must deliver an AccountMsgEntity, or this cast throws ClassCastException.
        final AccountMsgEntity accountMsgEntity = (AccountMsgEntity) obj;
        showAccountInfo(accountMsgEntity);
    }

    @Override
    public void onNetError(String desc) {
        activity.showNonVipState();
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        activity.showNonVipState();
    }

    public void showAccountInfo(final AccountMsgEntity accountMsgEntity) {
        //加载头像
        Glide.with(activity).load(accountMsgEntity.headImg).asBitmap().into(new AvatarTarget(AccountInfoCallback.this));
        //判断用户账号类型
        if (TextUtils.equals("1", accountMsgEntity.userPlusType)) {
            // For a VIP account the top layout shows only when the stored plus-type config also
            // equals "1". Non-VIP accounts always show it.
            if (TextUtils.equals("1", ConfigUtils.getString(ConfigUtils.KEY_PLUS_TYPE))) {
                activity.topLayout.setVisibility(View.VISIBLE);
            } else {
                activity.topLayout.setVisibility(View.GONE);
            }

            activity.pageTag = "homepage_viparea_vip";
            activity.userHeader.setBorderColor(activity.getResources().getColor(R.color.color_00f7ff));
            activity.vipButton.setText("续费");

            activity.vipHintText.setText(Html.fromHtml(ConfigUtils.getString(ConfigUtils.KEY_VIP_TEXT)));
            activity.vipSmallIcon.setImageResource(R.drawable.icon_image_vip_small);

        } else {
            activity.topLayout.setVisibility(View.VISIBLE);

            activity.pageTag = "homepage_viparea_nonvip";
            activity.userHeader.setBorderColor(activity.getResources().getColor(R.color.color_aaa));
            activity.vipButton.setText("开通");

            // Square brackets in the configured text mark the highlighted part. For example "Save
            // [20%] now" becomes "Save <font color="#fffc00">20%</font> now" before Html.fromHtml
            // renders it.
            String config = ConfigUtils.getString(ConfigUtils.KEY_NOVIP_TEXT).replace("[", "<font color=\"#fffc00\">").replace("]","</font>");
            activity.vipHintText.setText(Html.fromHtml(config));
            activity.vipSmallIcon.setImageResource(R.drawable.icon_image_novip_small);
        }
        activity.userHeader.setClickable(true);
        // The lambda captures this call's entity, so each later showAccountInfo call replaces the
        // listener with the newer shop URL.
        activity.userHeader.setOnClickListener(view -> onShopClick(accountMsgEntity, view));
        activity.vipSmallIcon.setVisibility(View.VISIBLE);
    }

    private void onShopClick(AccountMsgEntity accountMsgEntity,View view) {
        CommonUtils.openUrl(activity, accountMsgEntity.shopUrl, "");
    }
}

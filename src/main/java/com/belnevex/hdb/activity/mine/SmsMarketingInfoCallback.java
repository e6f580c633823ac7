/*
 * Shows the SMS balance in SmsMarketingActivity and syncs the automatic-notification rows from the
 * server entity. The activity's counts are stored before refreshState runs, and the switch
 * listener also reads allSmsCount. The five rows' switch states and counts are then written, and
 * the warning banner is chosen from allSmsCount and percent. The start and error callbacks do
 * nothing.
 */
package com.belnevex.hdb.activity.mine;

import android.graphics.Color;
import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.SmsMarketingEntity;

import com.belnevex.hdb.R;

/**
 * 获取营销短信信息
 */
class SmsMarketingInfoCallback extends ApiCallback {
    final SmsMarketingActivity activity;

    SmsMarketingInfoCallback(SmsMarketingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onComplete(Object entity) {
        showSmsMarketingInfo((SmsMarketingEntity) entity);
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
    }

    @Override
    public void onNetError(String errMsg) {
    }

    public void showSmsMarketingInfo(final SmsMarketingEntity entity) {
        activity.smsCount = entity.smsCount;
        activity.allSmsCount = entity.allSmsCount;
        // Example: allSmsCount 120 and smsCount 100 give 20 time-limited messages and show the
        // line; equal counts hide it.
        int timedCount = activity.allSmsCount - activity.smsCount;
        if (timedCount != 0) {
            activity.timedSmsView.setVisibility(View.VISIBLE);
            activity.timedSmsView.setText("其中包含" + timedCount + "条限时短信 >");
        } else {
            activity.timedSmsView.setVisibility(View.GONE);
        }
        activity.refreshState();
        // notificationList must hold at least five rows in a fixed order (0 joinSuccess, 1
        // nopayOrder, 2 auit, 3 partyJourney, 4 partyFinish), used for both the switch and the
        // count.
        activity.balanceText.setText(entity.allSmsCount + "条");
        // 自动开关信息更新
        activity.notificationList.get(0).is_open = entity.joinSuccessSwitch;
        activity.notificationList.get(3).is_open = entity.partyJourneySwitch;
        activity.notificationList.get(2).is_open = entity.auitSwitch;
        activity.notificationList.get(1).is_open = entity.nopayOrderSwitch;
        activity.notificationList.get(4).is_open = entity.partyFinishSwitch;//活动结束提醒
        // 自动通知数量信息更新
        activity.notificationList.get(0).joinSuccessCount = entity.joinSuccessCount;
        // Each row stores its count in the joinSuccessCount field, whatever its type.
        activity.notificationList.get(3).joinSuccessCount = entity.partyJourneyCount;
        activity.notificationList.get(2).joinSuccessCount = entity.auitCount;
        activity.notificationList.get(1).joinSuccessCount = entity.nopayOrderCount;
        activity.notificationList.get(4).joinSuccessCount = entity.partyFinishCount;
        activity.notificationAdapter.notifyDataSetChanged();
        //判断短信余额大于0并且短信剩余量小于10%
        if (activity.allSmsCount > 0) {
            // Banner rules: allSmsCount 0 or less shows the red no-balance warning, percent above
            // 9 hides the banner, and percent 0 to 9 shows the orange low-balance warning; for
            // example, 10 hides it and 9 warns.
            if (entity.percent > 9) {
                activity.balanceWarningView.setVisibility(View.GONE);
            } else {
                activity.balanceWarningView.setVisibility(View.VISIBLE);
                if (entity.percent >= 0 && entity.percent <= 9) {
                    activity.balanceWarningText.setText(activity.getString(R.string.sms_balance_deficiency));
                    activity.balanceWarningIcon.setImageResource(R.drawable.icon_orange_image);
                    activity.balanceWarningText.setTextColor(Color.parseColor("#ff9933"));
                }
            }
        } else {
            activity.balanceWarningView.setVisibility(View.VISIBLE);
            activity.balanceWarningText.setText(activity.getString(R.string.sms_balance_no));
            activity.balanceWarningText.setTextColor(Color.parseColor("#ff0000"));
            activity.balanceWarningIcon.setImageResource(R.drawable.icon_red_image);
        }
    }
}

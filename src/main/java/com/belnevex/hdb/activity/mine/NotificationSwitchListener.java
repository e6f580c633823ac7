/*
 * Handles turning on an automatic notification from its switch. With an allSmsCount of at least
 * 500 the switch is updated at once; otherwise a confirm dialog warns of a low balance and offers
 * to recharge or to turn it on anyway.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import com.belnevex.hdb.adapter.NotificationSettingAdapter;
import com.belnevex.hdb.utils.DialogUtils;

/**
 * 自动通知管理开关事件
 */
class NotificationSwitchListener implements NotificationSettingAdapter.OnSwitchClickListener {
    final SmsMarketingActivity activity;

    NotificationSwitchListener(SmsMarketingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchClick(View v, int position) {
        // Example: allSmsCount 500 skips the dialog, while 499 shows it.
        if (activity.allSmsCount >= 500) {
            // 开启通知
            activity.updateNotificationSwitch(activity.notificationList.get(position).type, position);
            return;
        }
        DialogUtils.showConfirmDialog(
                activity,
                "短信余额不足500条，开启后请留意短信余额，避免影响活动报名",
                "去充值",
                "开启",
                this::goRecharge,
                view -> toggleNotification(position, view));
    }

    private void goRecharge(View view) {
        activity.goToRecharge();
    }

    /**
     * Both paths end in the same updateNotificationSwitch call with the row's type and position.
     */
    private void toggleNotification(int position, View v) {
        // 开启通知
        activity.updateNotificationSwitch(activity.notificationList.get(position).type, position);
    }
}

/*
 * Opens a reminder from its switch and has no branch for closing one. If the host's allSmsCount is
 * 500 or more, the reminder opens at once. Otherwise a dialog lets the user recharge or open it
 * anyway.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import com.belnevex.hdb.adapter.NotificationSettingAdapter;
import com.belnevex.hdb.utils.DialogUtils;

/**
 * 消息提醒列表项的开关点击回调（额度检查版本）
 */
class NotificationToggleClickListener implements NotificationSettingAdapter.OnSwitchClickListener {

    final SmsMarketingNewActivity activity;

    NotificationToggleClickListener(SmsMarketingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchClick(View view, int position) {
        // 调用设置接口
        if (activity.allSmsCount >= 500) {
            activity.openNotification(activity.settingList.get(position).type, position);
        } else {
            DialogUtils.showConfirmDialog(activity, "短信余额不足500条，开启后请留意短信余额，避免影响活动报名", "去充值", "开启",
                    v -> onRechargeClick(v),
                    v -> onOpenConfirmed(position, v));
        }
    }

    /**
     * Choosing recharge does not open the reminder; it only calls goToRecharge.
     */
    private void onRechargeClick(View v) {
        activity.goToRecharge();
    }

    private void onOpenConfirmed(int position, View v) {
        activity.openNotification(activity.settingList.get(position).type, position);
    }
}

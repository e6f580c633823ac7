/*
 * Toggles a reminder row when it is tapped. An open row is closed. A closed row is opened, after a
 * confirmation dialog if the host's SMS balance is under 500.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import com.belnevex.hdb.adapter.NotificationSettingAdapter;
import com.belnevex.hdb.utils.DialogUtils;

/**
 * 消息提醒列表项点击回调：已开启则关闭，否则开启
 */
class NotificationOpenClickListener implements NotificationSettingAdapter.OnItemClickListener {

    final SmsMarketingNewActivity activity;

    NotificationOpenClickListener(SmsMarketingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only is_open "1" counts as open; any other value is treated as closed.
        if (activity.settingList.get(position).is_open.equals("1")) {
            activity.closeNotification(position);
        } else {
            // 调用设置接口
            if (activity.allSmsCount >= 500) {
                activity.openNotification(activity.settingList.get(position).type, position);
            } else {
                DialogUtils.showConfirmDialog(activity, "短信余额不足500条，开启后请留意短信余额，避免影响活动报名", "去充值", "开启",
                    v -> onRechargeClick(v),
                    v -> onOpenConfirmed(position, v));
            }
        }
    }

    private void onRechargeClick(View v) {
        activity.goToRecharge();
    }

    private void onOpenConfirmed(int position, View v) {
        activity.openNotification(activity.settingList.get(position).type, position);
    }
}

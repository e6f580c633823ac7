/*
 * Opens NotificationSettingActivity for the clicked automatic-notification row after hiding the
 * hint view. It passes that row's notification_type and type from notificationList, starts the
 * activity for a result with request code 20001, and then resets the list selection.
 */
package com.belnevex.hdb.activity.mine;

import android.content.Intent;
import android.view.View;

import com.belnevex.hdb.adapter.NotificationSettingAdapter;

/**
 * 自动通知管理点击事件
 */
class NotificationItemClickListener implements NotificationSettingAdapter.OnItemClickListener {
    final SmsMarketingActivity activity;

    NotificationItemClickListener(SmsMarketingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.hintView.setVisibility(View.GONE);
        Intent intent = new Intent(activity, NotificationSettingActivity.class);
        intent.putExtra("type_name", activity.notificationList.get(position).notification_type);
        intent.putExtra("type", activity.notificationList.get(position).type);
        activity.startActivityForResult(intent, 20001);
        activity.resetSelection();
    }
}

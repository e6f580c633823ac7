/*
 * Handles the server reply to saving a notification switch for one row of SmsMarketingActivity's
 * list, identified by the position fixed at construction. A loading dialog shows when the request
 * starts and is dismissed in each outcome; errors show an error or hint dialog. On success the
 * JSON reply's isSave field decides whether the row is marked open.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动通知开关保存回调
 */
class NotificationSwitchSaveCallback extends ApiCallback {
    final SmsMarketingActivity activity;
    /**
     * Index into notificationList; the list must still hold this row when the reply arrives.
     */
    final int position;

    NotificationSwitchSaveCallback(SmsMarketingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onComplete(Object entity) {
        handleSwitchResponse((String) entity);
    }

    @Override
    public void onBeginConnect() {
        activity.showLoadingDialog(false);
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        activity.dismissLoadingDialog();
        activity.showErrorDialog(error);
    }

    @Override
    public void onNetError(String errMsg) {
        activity.dismissLoadingDialog();
        activity.showHintDialog(R.string.send_error_later);
    }

    public void handleSwitchResponse(String entity) {
        activity.dismissLoadingDialog();
        try {
            JSONObject object = new JSONObject(entity);
            String isSave = object.getString("isSave");
            // Only isSave "1" changes the row; any other value just shows a tip. A missing field
            // throws JSONException, which is caught after the dialog is already dismissed.
            if (isSave.equals("1")) {
                activity.showOpenedTip("已开启");
                activity.notificationList.get(position).is_open = "1";
                activity.notificationAdapter.notifyDataSetChanged();
            } else {
                object.getString("smsCount");
                activity.showOpenedTip("短信余额不足，未能开启");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

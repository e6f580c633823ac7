/*
 * Completes a request to switch one reminder row on. A loading dialog covers the request and every
 * outcome closes it. A success response is read as JSON to decide whether the row at position is
 * shown as open. Data errors get an error dialog and network errors get a hint.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存开关状态回调
 */
class SwitchSaveCallback extends ApiCallback {

    final SmsMarketingNewActivity activity;
    /**
     * Index into the host's settingList of the row being switched on; it is set at construction
     * and used only on success.
     */
    final int position;

    SwitchSaveCallback(SmsMarketingNewActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onComplete(Object obj) {
        // The response arrives as a raw JSON string.
        handleSaveResult((String) obj);
    }

    @Override
    public void onBeginConnect() {
        activity.showLoadingDialog(false);
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        activity.dismissLoadingDialog();
        activity.showErrorDialog(errorEntity);
    }

    @Override
    public void onNetError(String dialogText) {
        activity.dismissLoadingDialog();
        activity.showHintDialog(R.string.send_error_later);
    }

    /**
     * Only isSave "1" shows the saved dialog and marks the row open; any other value tells that the
     * balance was too low. A missing key throws JSONException, which is only printed, and the row
     * stays unchanged.
     */
    public void handleSaveResult(String result) {
        activity.dismissLoadingDialog();
        try {
            JSONObject obj = new JSONObject(result);
            String isSave = obj.getString("isSave");
            // 根据保存结果更新界面
            if (isSave.equals("1")) {
                DialogUtils.showSwitchSaved(activity,
                        activity.settingList.get(position).type);
                // is_open is set to "1" only after the server confirms the save, and the adapter
                // then redraws the row as open.
                activity.settingList.get(position).is_open = "1";
                activity.settingAdapter.notifyDataSetChanged();
            } else {
                String total = obj.getString("smsCount");
                activity.showToast("短信余额不足，未能开启", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Callback for sending an SMS from MsgWriteActivity. A loading dialog opens when the request
 * starts and is dismissed on every outcome. Success passes the server's text to showSubmitSuccess,
 * data errors show an error dialog, and network errors show a fixed toast.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;

/**
 * 发送短信回调：成功后提示服务器的说明
 */
class SmsSendListener extends ApiCallback<String> {

    final MsgWriteActivity activity;

    SmsSendListener(MsgWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
        activity.showLoadingDialog(false);
    }

    @Override
    public void onComplete(String result) {
        activity.dismissLoadingDialog();
        activity.showSubmitSuccess(result);
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        activity.dismissLoadingDialog();
        activity.showErrorDialog(errorEntity);
    }

    @Override
    public void onNetError(String msg) {
        activity.dismissLoadingDialog();
        activity.showToast(R.string.send_error_later, 0);
    }
}

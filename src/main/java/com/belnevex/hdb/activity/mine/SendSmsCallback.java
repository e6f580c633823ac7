/*
 * Tracks one mass SMS send. A loading dialog covers the request and every outcome closes it. On
 * success a toast is shown and both the page and the count are refreshed.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.MassSendSmsEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;

/**
 * 批量发送短信回调
 */
class SendSmsCallback extends ApiCallback {

    final SmsMarketingActivity activity;
    /**
     * The request entity; only its sendType is read, to choose the wording of the success toast.
     */
    final MassSendSmsEntity entity;

    SendSmsCallback(SmsMarketingActivity activity, MassSendSmsEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onComplete(Object obj) {
        showSendResult((String) obj);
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

    public void showSendResult(String result) {
        activity.dismissLoadingDialog();
        // sendType "1" shows "发送成功"; any other value shows "提交成功".
        if (entity.sendType.equals("1")) {
            activity.showToast("发送成功");
        } else {
            activity.showToast("提交成功");
        }
        // 刷新界面
        activity.refreshPage();
        activity.refreshCount();
    }
}

/*
 * Handles the reply to a mass SMS request from SelectContactsActivity, with a loading dialog that
 * covers the request and is dismissed in each outcome. Errors show an error or hint dialog. A
 * successful reply must be a String and is handed to sendSms together with the infoIdStr and
 * smsGroupIdStr of the request entity kept at construction.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.MassSendSmsEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;

/**
 * 短信发送回调
 */
class SmsSendCallback extends ApiCallback {
    final SelectContactsActivity activity;
    final MassSendSmsEntity smsEntity;

    SmsSendCallback(SelectContactsActivity activity, MassSendSmsEntity smsEntity) {
        this.activity = activity;
        this.smsEntity = smsEntity;
    }

    @Override
    public void onComplete(Object entity) {
        handleSendResult((String) entity);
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

    public void handleSendResult(String entity) {
        activity.dismissLoadingDialog();
        activity.sendSms(entity, smsEntity.infoIdStr, smsEntity.smsGroupIdStr);
    }
}

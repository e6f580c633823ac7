/*
 * Handles the reply to a setting update: onComplete casts the result to String and hands it to
 * onSuccess, which does nothing with it, and the start, data-error and network-error callbacks are
 * empty as well.
 */
package com.belnevex.hdb.adapter;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

/**消息设置回调*/
class NoticeSettingCallback extends ApiCallback {
    final NoticeSettingAdapter adapter;

    NoticeSettingCallback(NoticeSettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBeginConnect() {

    }

    @Override
    public void onComplete(final Object erdata) {

        onSuccess((String) erdata);

    }
    public void onSuccess(final String data){
    }

    @Override
    public void onDataError(ResultErrorEntity data) {

    }

    @Override
    public void onNetError(String errorMsg) {

    }
}

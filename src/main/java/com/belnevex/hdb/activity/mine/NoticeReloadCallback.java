/*
 * Reloads the notice list once a request succeeds. The response body is ignored, and connection,
 * data and network errors trigger nothing.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

/**
 * 重新加载消息列表回调
 */
class NoticeReloadCallback extends ApiCallback {

    final AllNoticeNewActivity activity;

    NoticeReloadCallback(AllNoticeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object obj) {
        // The raw String response is passed on, but only the fact that the request succeeded is
        // used.
        reloadNotices((String) obj);
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
    }

    @Override
    public void onNetError(String dialogText) {
    }

    public void reloadNotices(String result) {
        activity.loadNotices();
    }
}

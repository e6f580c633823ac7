/*
 * Tracks one request started from GaodeMapNewActivity. A loading dialog shows when the connection
 * begins and is dismissed on every outcome. Errors only show a toast: a fixed string resource for
 * a network error, the server's message for a data error. Success either refreshes the page or
 * finishes the activity, as reloadOnSuccess decides.
 */
package com.belnevex.hdb.activity;

import android.content.Context;
import android.widget.Toast;

import app.api.service.callback.RequestListener;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;

/**
 * 请求回调，成功后刷新或结束页面
 */
class ActionRequestCallback implements RequestListener {
    final GaodeMapNewActivity activity;
    /**
     * true refreshes the page after success; false closes the activity.
     */
    final boolean reloadOnSuccess;

    ActionRequestCallback(GaodeMapNewActivity activity, boolean reloadOnSuccess) {
        this.activity = activity;
        this.reloadOnSuccess = reloadOnSuccess;
    }

    @Override
    public void onNetError(String desc) {
        activity.dismissLoadingDialog();
        CommonUtils.showToast(activity, R.string.send_error_later, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        activity.dismissLoadingDialog();
        CommonUtils.showToast((Context) activity, error.errorContext, Toast.LENGTH_SHORT);
    }

    @Override
    public void onComplete(String result) {
        activity.dismissLoadingDialog();
        if (reloadOnSuccess) {
            activity.refreshPage();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onBeginConnect() {
        activity.showLoadingDialog(false);
    }
}

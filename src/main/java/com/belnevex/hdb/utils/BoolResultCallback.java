/*
 * Handles the answer to a yes/no API request made from an activity. It shows a loading indicator
 * when the request starts and hides it on every outcome. On a true result it shows a toast and
 * runs the optional confirmation callback.
 */
package com.belnevex.hdb.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.api.service.callback.ApiResultCallback;
import app.api.service.result.entity.ResultErrorEntity;

class BoolResultCallback extends ApiResultCallback {
    final Activity activity;
    final ClipboardUtil.OnConfirmCallback callback;

    BoolResultCallback(Activity activity, ClipboardUtil.OnConfirmCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onBeginConnect() {
        DialogUtils.showLoading(activity, false);
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        DialogUtils.hideLoading(activity);
        DialogUtils.showErrorDialog(activity, errorEntity, "");
    }

    @Override
    public void onNetError(String msg) {
        DialogUtils.hideLoading(activity);
        DialogUtils.showHint(activity, "", "");
    }

    @Override
    public void onResult(String msg, Object t) {
        DialogUtils.hideLoading(activity);
        // Expects t to be a non-null Boolean. On false, the server message is shown as a toast and
        // the callback is not run.
        if ((Boolean) t) {
            CommonUtils.showToast((Context) activity, "", Toast.LENGTH_SHORT);
            if (callback != null) {
                callback.callBack();
            }
        } else {
            CommonUtils.showToast((Context) activity, msg, Toast.LENGTH_SHORT);
        }
    }
}

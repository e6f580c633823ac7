/*
 * Adds no behaviour: it only passes the activity and confirm callback on to BoolResultCallback.
 */
package com.belnevex.hdb.utils;

import android.app.Activity;

/**
 * 申请退款提交后的回调，同 BoolResultCallback
 */
final class SubmitDetailCallback extends BoolResultCallback {

    SubmitDetailCallback(Activity activity, ClipboardUtil.OnConfirmCallback callback, String ordIds) {
        super(activity, callback);
    }
}

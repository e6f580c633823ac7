/*
 * Adds no behaviour: it only passes the activity and confirm callback on to BoolResultCallback.
 */
package com.belnevex.hdb.utils;

import android.app.Activity;

/**
 * 确认操作提交后的回调，同 BoolResultCallback
 */
final class SubmitActionCallback extends BoolResultCallback {

    SubmitActionCallback(Activity activity, ClipboardUtil.OnConfirmCallback callback) {
        super(activity, callback);
    }
}

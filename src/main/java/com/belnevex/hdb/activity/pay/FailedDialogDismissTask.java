/*
 * Runnable that dismisses the given dialog, but skips it when the activity is finishing or the
 * dialog is no longer showing, so a delayed run after leaving the screen does nothing.
 */
package com.belnevex.hdb.activity.pay;

import android.app.Dialog;

/**
 * 提交失败的提示 3 秒后关掉
 */
class FailedDialogDismissTask implements Runnable {

    private final InvoiceActivity activity;
    private final Dialog dialog;

    FailedDialogDismissTask(InvoiceActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

/*
 * Button handler that dismisses the dialog it was built with and does nothing else.
 */
package com.belnevex.hdb.activity.mine;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭弹窗的按钮点击回调
 */
class DialogDismissListener implements View.OnClickListener {

    final AllNoticeNewActivity activity;
    final Dialog dialog;

    DialogDismissListener(AllNoticeNewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Forwards the clicked view to closeDialog on its activity, which must be an AlertDialogActivtiy
 * or the cast throws ClassCastException.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.view.View;

/**
 * 关闭
 */
class CancelClickListener implements View.OnClickListener {

    final Activity activity;

    CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((AlertDialogActivtiy) activity).closeDialog(v);
    }
}

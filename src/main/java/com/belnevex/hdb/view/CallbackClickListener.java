/*
 * Forwards the clicked view to openFeedback on its activity, which must be an AlertDialogActivtiy
 * or the cast throws ClassCastException.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.view.View;

/**
 * 写反馈
 */
class CallbackClickListener implements View.OnClickListener {

    final Activity activity;

    CallbackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((AlertDialogActivtiy) activity).openFeedback(v);
    }
}

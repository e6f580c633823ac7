/*
 * Forwards a click to the activity's openMarket. The activity must be an AlertDialogActivtiy, or
 * the cast throws ClassCastException.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.view.View;

/**
 * 去应用商店评分
 */
class GradeClickListener implements View.OnClickListener {

    final Activity activity;

    GradeClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((AlertDialogActivtiy) activity).openMarket(v);
    }
}

/*
 * Resets weekOffset to 0, selects today with the current login state, then rebuilds the flipper so
 * that it shows the new offset and selection.
 */
package com.belnevex.hdb.activity;

import android.view.View;

/**
 * "今天"：回到今天所在的周并选中今天
 */
class TodayClickListener implements View.OnClickListener {
    /**
     * 所属Activity的引用
     */
    final TabTourActivity activity;

    TodayClickListener(TabTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.weekOffset = 0;
        activity.selectDate(activity.today, activity.loggedIn);
        activity.setupFlipper();
    }
}

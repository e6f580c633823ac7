/*
 * Routes every touch on the week calendar to the activity's gestureDetector, whose return value
 * decides whether the event counts as consumed.
 */
package com.belnevex.hdb.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 周日历的触摸交给手势监听，左右滑动翻周
 */
class WeekTouchListener implements View.OnTouchListener {
    /**
     * 所属Activity的引用
     */
    final TabTourActivity activity;

    WeekTouchListener(TabTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}

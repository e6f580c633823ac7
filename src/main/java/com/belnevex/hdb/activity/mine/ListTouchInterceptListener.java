/*
 * Lets a touched list scroll inside a scrolling parent in SmsMarketingActivity. From press through
 * moves, the parent is asked not to intercept the gesture, and on release it may intercept again.
 */
package com.belnevex.hdb.activity.mine;

import android.view.MotionEvent;
import android.view.View;

/**
 * 列表布局嵌套滚动
 */
class ListTouchInterceptListener implements View.OnTouchListener {
    final SmsMarketingActivity activity;

    ListTouchInterceptListener(SmsMarketingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}

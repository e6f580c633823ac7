/*
 * Runs once after the ScanActivity root layout is measured, removing itself first so later layout
 * passes do nothing. If the root's measured height equals the screen height from CommonUtils, it
 * sets the given view's height to the status bar height.
 */
package com.belnevex.hdb.activity.scan;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.StatusBarUtils;

class ViewHeightAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    final ScanActivity activity;
    final View view;

    ViewHeightAdjuster(ScanActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        activity.rootLayout.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
        if (activity.rootLayout.getMeasuredHeight() == CommonUtils.getScreenSize()[1]) {
            ViewGroup.LayoutParams llLp = view.getLayoutParams();
            llLp.height = StatusBarUtils.getStatusBarHeight(activity);
            view.setLayoutParams(llLp);
        }

    }

}

package com.chuanglan.shanyan_sdk.view;

import android.view.View;

/**
 * Handles a click on the customViews entry at the index fixed at construction. If that entry's
 * flag is set it closes the screen, and then it passes the context and view to the entry's
 * listener when there is one.
 */
class OneKeyItemClickListener implements View.OnClickListener {
    final ShanYanOneKeyActivity activity;
    final int index;

    OneKeyItemClickListener(ShanYanOneKeyActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (activity.customViews.get((index)).finishOnClick) {
            activity.finish();
        }
        if (activity.customViews.get((index)).listener != null) {
            activity.customViews.get((index)).listener.onClick(activity.context, view);
        }
    }
}

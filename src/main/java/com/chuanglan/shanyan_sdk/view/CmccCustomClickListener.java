/*
 * Handles a click on the CMCC screen's custom view: it closes the activity if customConfig asks
 * for that, then passes the context and view to the configured listener, if any.
 */
package com.chuanglan.shanyan_sdk.view;

import android.view.View;

class CmccCustomClickListener implements View.OnClickListener {
    final CmccLoginActivity activity;

    CmccCustomClickListener(CmccLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.customConfig.finishOnClick) {
            activity.finish();
        }
        if (activity.customConfig.listener != null) {
            activity.customConfig.listener.onClick(activity.context, view);
        }

    }
}

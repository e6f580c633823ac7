/*
 * Handles a click on one entry of privacyItems, chosen by the stored index. It closes the screen
 * first if that entry asks for it, then calls the entry's listener with the context and view when
 * one exists.
 */
package com.chuanglan.shanyan_sdk.view;

import android.view.View;

class CmccPrivacyItemClickListener implements View.OnClickListener {
    final CmccLoginActivity activity;
    final int index;

    CmccPrivacyItemClickListener(CmccLoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (activity.privacyItems.get(index).isFinishOnClick()) {
            activity.finish();
        }
        if (activity.privacyItems.get(index).getListener() != null) {
            activity.privacyItems.get(index).getListener().onClick(activity.context, view);
        }
    }
}

/*
 * Click handler for the publish dialog's close icon: each tap logs the "release_closed" statistics
 * event, then dismisses the PublishActivityDialog it was given.
 */
package com.belnevex.hdb.activity.publish.model;

import android.view.View;

import com.belnevex.hdb.utils.StatisticsUtils;

class CloseIconClickListener implements View.OnClickListener {
    private final PublishActivityDialog dialog;

    CloseIconClickListener(PublishActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StatisticsUtils.onEvent("release_closed");
        dialog.dismiss();
    }
}

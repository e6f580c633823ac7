/*
 * Click handler for the publish dialog's close area: each tap logs the "release_closed" statistics
 * event before dismissing the PublishActivityDialog it holds.
 */
package com.belnevex.hdb.activity.publish.model;

import android.view.View;

import com.belnevex.hdb.utils.StatisticsUtils;

class CloseRectClickListener implements View.OnClickListener {
    private final PublishActivityDialog dialog;

    CloseRectClickListener(PublishActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StatisticsUtils.onEvent("release_closed");
        dialog.dismiss();
    }
}

/*
 * Click handler that records the "release_closed" statistics event and then dismisses the
 * CircleVagueDialog passed to its constructor, on every tap of its view.
 */
package com.belnevex.hdb.activity.publish.model;

import android.view.View;

import com.belnevex.hdb.utils.StatisticsUtils;

class CloseCircleDialogListener implements View.OnClickListener {
    private final CircleVagueDialog dialog;

    CloseCircleDialogListener(CircleVagueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StatisticsUtils.onEvent("release_closed");
        dialog.dismiss();
    }
}

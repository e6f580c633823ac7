/*
 * A click listener whose onClick has no body, so clicks on the view it is attached to have no
 * effect.
 */
package com.belnevex.hdb.activity.scan;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ScanActivity activity;

    EmptyClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}

/*
 * Forwards each pull-to-refresh callback from the list view to CheckedTicketsActivity.refreshData,
 * so the activity reloads its data.
 */
package com.belnevex.hdb.activity.scan;

import com.belnevex.hdb.view.UpDownListView;

class CheckedTicketsRefreshListener implements UpDownListView.RefreshCallback {
    final CheckedTicketsActivity activity;

    CheckedTicketsRefreshListener(CheckedTicketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }
}

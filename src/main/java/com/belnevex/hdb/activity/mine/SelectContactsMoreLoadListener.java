/*
 * Loads the next page of registrations when the list reaches its end; registrationPage is raised
 * before loadRegistrations runs.
 */
package com.belnevex.hdb.activity.mine;

import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;

class SelectContactsMoreLoadListener implements OnLoadMoreListener {

    private final SelectContactsActivity activity;

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        activity.registrationPage += 1;
        activity.loadRegistrations();
    }

    SelectContactsMoreLoadListener(SelectContactsActivity activity) {
        this.activity = activity;
    }
}

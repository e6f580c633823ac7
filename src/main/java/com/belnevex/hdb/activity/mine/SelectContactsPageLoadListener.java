/*
 * Loads the next page of contact groups when the list reaches its end; sectionPage is raised
 * before loadSections runs.
 */
package com.belnevex.hdb.activity.mine;

import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;

class SelectContactsPageLoadListener implements OnLoadMoreListener {

    private final SelectContactsActivity activity;

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        activity.sectionPage += 1;
        activity.loadSections();
    }

    SelectContactsPageLoadListener(SelectContactsActivity activity) {
        this.activity = activity;
    }
}

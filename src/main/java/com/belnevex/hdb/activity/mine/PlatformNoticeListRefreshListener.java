/*
 * Connects the gestures of the platform notice list to the activity: a pull calls refreshData and
 * reaching the end calls loadMore.
 */
package com.belnevex.hdb.activity.mine;

import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;

class PlatformNoticeListRefreshListener implements OnLoadMoreListener {

    private final PlatformNoticeListActivity activity;

    @Override
    public void onRefresh() {
        activity.refreshData();
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }

    PlatformNoticeListRefreshListener(PlatformNoticeListActivity activity) {
        this.activity = activity;
    }
}

/*
 * Loads the next page of a party-notice group when the list reaches its end; pull-to-refresh does
 * nothing here.
 */
package com.belnevex.hdb.activity.mine;

import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;

class PartyNoticeLoadMoreListener implements OnLoadMoreListener {

    private final PartyNoticeActivity activity;

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The post-increment passes the current pageIndex and raises it afterwards; the last
        // loaded notice's noticeId36 is passed too, so noticeList must not be empty here.
        activity.loadNotices(activity.groupType, activity.noticeList.get(activity.noticeList.size() - 1).noticeId36, activity.pageIndex++);
    }

    PartyNoticeLoadMoreListener(PartyNoticeActivity activity) {
        this.activity = activity;
    }
}

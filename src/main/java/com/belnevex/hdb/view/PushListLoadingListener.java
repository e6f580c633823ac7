/*
 * Chooses what the next load-more fetches. Once guessPageNumber is past 1, the push pages are done
 * and guesses continue; otherwise the next push page is requested.
 */
package com.belnevex.hdb.view;

import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;

/**
 * 未读推送列表的加载更多：推送的活动加载完后加载“猜你喜欢”
 */
class PushListLoadingListener implements OnLoadMoreListener {

    final AlertDialogPushActivtiy activity;

    PushListLoadingListener(AlertDialogPushActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // isLoading is the lock shared with PushListCallback: it is set here and cleared there, so
        // load-more events during a request are dropped.
        if (activity.isLoading) {
            return;
        }
        activity.isLoading = true;
        if (activity.guessPageNumber > 1) {
            activity.requestGuessList();
        } else {
            activity.requestPushList();
        }
    }
}

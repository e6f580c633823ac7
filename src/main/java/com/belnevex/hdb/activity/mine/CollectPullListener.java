/*
 * Passes the list's pull-to-refresh and load-more events on to MyCollectNewActivity's refreshList
 * and loadMoreList.
 */
package com.belnevex.hdb.activity.mine;

import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;

/**
 * 收藏列表的下拉刷新与加载更多
 */
class CollectPullListener implements OnLoadMoreListener {

    final MyCollectNewActivity activity;

    CollectPullListener(MyCollectNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshList();
    }

    @Override
    public void onLoadMore() {
        activity.loadMoreList();
    }
}

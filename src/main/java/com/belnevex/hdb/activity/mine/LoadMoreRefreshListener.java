/*
 * Load-more handler for the selectable activities list. It advances the host's pageNum and passes
 * the new value to loadActivities; pull-to-refresh does nothing here.
 */
package com.belnevex.hdb.activity.mine;

import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;

/**
 * 刷新加载更多监听器
 */
class LoadMoreRefreshListener implements OnLoadMoreListener {

    final ChooseDialogActivity activity;

    LoadMoreRefreshListener(ChooseDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // 上拉加载回调
        activity.pageNum++;
        activity.loadActivities(activity.pageNum);
    }
}

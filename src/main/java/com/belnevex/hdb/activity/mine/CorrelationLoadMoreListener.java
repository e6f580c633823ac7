/*
 * Drives paging for the correlated discounts list. Each load-more gesture first advances the
 * host's pageNum and then calls loadData, which reads the new value; pull-to-refresh does nothing
 * here.
 */
package com.belnevex.hdb.activity.mine;

import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;

/**
 * 关联优惠列表加载更多回调
 */
class CorrelationLoadMoreListener implements OnLoadMoreListener {

    final CorrelationDiscountsActivity activity;

    CorrelationLoadMoreListener(CorrelationDiscountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // 上拉加载
        activity.pageNum++;
        activity.loadData();
    }
}

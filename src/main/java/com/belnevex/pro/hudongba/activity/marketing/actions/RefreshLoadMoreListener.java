/*
 * Pull-to-refresh and load-more handler for PromotionListFragment2; every load passes 1 as the
 * first argument.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;

/**
 * 下拉刷新
 * 加载更多
 */
class RefreshLoadMoreListener implements OnLoadMoreListener {

    final PromotionListFragment2 fragment;

    RefreshLoadMoreListener(PromotionListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Refresh resets the shared pageIndex so that the next load-more asks for page 2.
        fragment.pageIndex = 1;
        fragment.loadPromotions(1, 1);
    }

    @Override
    public void onLoadMore() {
        // Increment first, then load; for example, pageIndex 3 becomes 4 and page 4 is requested.
        fragment.pageIndex++;
        fragment.loadPromotions(1, fragment.pageIndex);
    }
}

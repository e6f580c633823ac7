/*
 * Pages the fragment's list through its shared page field. A refresh resets it to 1 and loads page
 * 1. A load-more increments it first, so the first load after a refresh asks for page 2.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;

class PageRefreshListener implements OnLoadMoreListener {

    final MarketingListFragment2 fragment;

    PageRefreshListener(MarketingListFragment2 marketingListFragment2) {
        this.fragment = marketingListFragment2;
    }

    @Override
    public void onRefresh() { //下拉刷新
        fragment.page = 1;
        fragment.loadData(4, 1);
    }

    @Override
    public void onLoadMore() {
        fragment.page++;
        fragment.loadData(4, fragment.page);
    }
}

/*
 * Connects the list's refresh and load-more events to HomeSearchFragment. Refresh reloads page 1,
 * and load-more goes to search pages while searchMode is set and to the normal list otherwise.
 */
package com.belnevex.hdb.cityparty;

import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;

class PagingListener implements OnLoadMoreListener {
    final HomeSearchFragment owner;

    PagingListener(HomeSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refreshList();
    }

    @Override
    public void onLoadMore() {
        if (owner.searchMode) { // 搜索功能 自动加载
            owner.loadSearchPage();
        } else {
            owner.loadMoreList();
        }
    }
}

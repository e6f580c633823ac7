/*
 * Appends a page of search results after HomeSearchFragment's list while it is in search mode. The
 * first search page gets a blank HomeDataEntity in front of it when the list already has items,
 * and an empty result with an empty list sets status 3. A page flag of "0" ends paging; otherwise
 * pageNo advances. Errors mark the load as failed.
 */
package com.belnevex.hdb.cityparty;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.HomeDataEntity;
import app.api.service.result.entity.ResultErrorEntity;

import java.util.List;

class SearchNextPageCallback extends ApiCallback<HomeDataEntity> {

    final HomeSearchFragment owner;

    SearchNextPageCallback(HomeSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onComplete(List<HomeDataEntity> requestBean, String... pageInfo) {
        if (requestBean.size() > 0) {
            // Any non-empty result sets status 0, the same value showHomeList uses for a filled
            // list.
            owner.loadingLayout.setStatus(0);
            // 第一页且列表已有数据时，在开头插入一条空数据
            if (owner.pageNo == 1 && owner.adapter.getList().size() > 0) {
                // Inserted into the response before it is appended, so the blank item lands
                // exactly at the search start position that loadSearchPage recorded.
                requestBean.add(0, new HomeDataEntity());
            }
            owner.adapter.addAndNotifyData(requestBean);
        } else if (owner.adapter.getList().size() <= 0) {
            // 没有更多信息
            owner.loadingLayout.setStatus(3);
        }
        owner.recyclerView.loadMoreComplete();
        // searchMode is left as it is for either flag. For example, after search page 1 reports
        // more pages, pageNo becomes 2.
        if ("0".equals(pageInfo[0])) {
            owner.recyclerView.setNoMore(true);
        } else {
            owner.recyclerView.setNoMore(false);
            owner.pageNo++;
        }
    }

    @Override
    public void onNetError(String msg) {
        owner.recyclerView.loadMoreComplete();
        owner.recyclerView.loadMoreFailed();
    }

    @Override
    public void onDataError(ResultErrorEntity errorBean) {
        owner.recyclerView.loadMoreComplete();
        owner.recyclerView.loadMoreFailed();
    }
}

/*
 * Handles a load-more page of home or channel items for HomeSearchFragment. It appends any items,
 * ends the load-more spinner, then uses page[0] to choose what comes next: another list page, the
 * end of paging, or a switch into search mode, after which PagingListener sends load-more events
 * to loadSearchPage. Errors end the spinner and mark the load as failed.
 */
package com.belnevex.hdb.cityparty;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.HomeDataEntity;
import app.api.service.result.entity.ResultErrorEntity;

import java.util.List;

class HomeDataLoadMoreCallback extends ApiCallback<HomeDataEntity> {

    final HomeSearchFragment owner;

    HomeDataLoadMoreCallback(HomeSearchFragment page) {
        this.owner = page;
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onComplete(List<HomeDataEntity> requestBeans, String... page) {
        // An empty page appends nothing, but the paging decision below still runs.
        if (requestBeans.size() > 0) {
            owner.adapter.addAndNotifyData(requestBeans);
        }
        owner.recyclerView.loadMoreComplete();
        // "0" means the list has no more pages. Type 3 just stops paging. Every other type
        // switches to search mode and fetches search results at once.
        if ("0".equals(page[0])) {
            if (owner.type == 3) {
                owner.recyclerView.setNoMore(true);
            } else {
                owner.searchMode = true;
                // pageNo restarts at 1 for the first search request.
                owner.pageNo = 1;
                owner.loadSearchPage();
            }
        } else {
            // Any other flag keeps normal list paging and advances pageNo, e.g. from 2 to 3 after
            // the second page arrives.
            owner.searchMode = false;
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

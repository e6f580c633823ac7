/*
 * Appends a further tag group page to HomeSearchFragment's adapter and updates its paging state.
 * Errors end the load-more spinner and mark the load as failed.
 */
package com.belnevex.hdb.cityparty;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PlusVipEntity;
import app.api.service.result.entity.ResultErrorEntity;

class PlusVipLoadMoreCallback extends ApiCallback<PlusVipEntity> {

    final HomeSearchFragment owner;

    PlusVipLoadMoreCallback(HomeSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onComplete(PlusVipEntity requestBean) {
        appendPlusVip(requestBean);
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

    /**
     * Stores searchLevel and searchIndex and clears searchMode, so load-more stays on the tag
     * group request. A hasNextPage of "0" ends paging. Any other value, including null, advances
     * pageNo, e.g. from 2 to 3.
     */
    public void appendPlusVip(PlusVipEntity entity) {
        if (entity.infoList.size() > 0) {
            owner.adapter.addAndNotifyData(entity.infoList);
        }
        owner.searchLevel = entity.searchLevel;
        owner.searchIndex = entity.searchIndex;
        owner.recyclerView.loadMoreComplete();
        owner.searchMode = false;
        if ("0".equals(entity.hasNextPage)) {
            owner.recyclerView.setNoMore(true);
        } else {
            owner.recyclerView.setNoMore(false);
            owner.pageNo++;
        }
    }
}

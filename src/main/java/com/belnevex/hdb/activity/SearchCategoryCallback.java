/*
 * Drives the search screen's LoadingLayout through one category request. It sets status 4 on
 * connect, 0 when categories arrive, 1 when the list is empty, and 3 on a data or network error.
 * The retry for status 3 is handled by SearchReloadListener.
 */
package com.belnevex.hdb.activity;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.SearchEntity;

import java.util.List;

/**
 * 发现页分类：有分类显示表格，没有分类显示空状态，出错显示重试
 */
class SearchCategoryCallback extends ApiCallback<SearchEntity> {

    final TabSearchNewActivity activity;

    SearchCategoryCallback(TabSearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
        activity.loadingLayout.setStatus(4);
    }

    @Override
    public void onComplete(List<SearchEntity> list) {
        // The activity's own searchResults list is refreshed as well as the adapter, so both hold
        // the same categories after each load.
        activity.searchResults.clear();
        activity.searchResults.addAll(list);
        activity.searchAdapter.setAndNotifyData(list);
        activity.loadingLayout.setStatus(list.isEmpty() ? 1 : 0);
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        activity.loadingLayout.setStatus(3);
    }

    @Override
    public void onNetError(String msg) {
        activity.loadingLayout.setStatus(3);
    }
}

/*
 * Handles the first-page home or channel response for HomeSearchFragment. When the request starts
 * it scrolls the list to the top, it passes the items and the page flag to showHomeList, and
 * either kind of error sets the loading layout to status 3.
 */
package com.belnevex.hdb.cityparty;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.HomeDataEntity;
import app.api.service.result.entity.ResultErrorEntity;

import java.util.List;

class HomeDataCallback extends ApiCallback<HomeDataEntity> {

    final HomeSearchFragment owner;

    HomeDataCallback(HomeSearchFragment page) {
        this.owner = page;
    }

    @Override
    public void onBeginConnect() {
        if (null != owner.recyclerView) {
            owner.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onComplete(List<HomeDataEntity> requestBeans, String... page) {
        // Expects at least one page value: page[0] is the more flag that showHomeList compares
        // with "1".
        owner.showHomeList(requestBeans, page[0]);
    }

    @Override
    public void onNetError(String msg) {
        owner.loadingLayout.setStatus(3);
    }

    @Override
    public void onDataError(ResultErrorEntity errorBean) {
        owner.loadingLayout.setStatus(3);
    }
}

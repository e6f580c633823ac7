/*
 * Handles the first tag group page for HomeSearchFragment types 3 and 4. It scrolls to the top
 * when the request starts, passes the entity to showPlusVipData, and sets status 3 on either
 * error.
 */
package com.belnevex.hdb.cityparty;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PlusVipEntity;
import app.api.service.result.entity.ResultErrorEntity;

class PlusVipCallback extends ApiCallback<PlusVipEntity> {

    final HomeSearchFragment owner;

    PlusVipCallback(HomeSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBeginConnect() {
        if (null != owner.recyclerView) {
            owner.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onComplete(PlusVipEntity requestBean) {
        deliverPlusVip(requestBean);
    }

    @Override
    public void onNetError(String msg) {
        owner.loadingLayout.setStatus(3);
    }

    @Override
    public void onDataError(ResultErrorEntity errorBean) {
        owner.loadingLayout.setStatus(3);
    }

    /**
     * Shows the result with no delay; retryCount and requestTime are used only by the refresh
     * callbacks.
     */
    public void deliverPlusVip(PlusVipEntity entity) {
        owner.showPlusVipData(entity);
    }
}

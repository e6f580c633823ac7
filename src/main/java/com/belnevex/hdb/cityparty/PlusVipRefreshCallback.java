/*
 * Handles a pull-to-refresh response for tag group types 3 and 4. While retryCount is still 0, it
 * posts the display through the fragment's handler so that at least one second passes after
 * requestTime; later responses show at once. A non-empty infoList is shown through
 * showPlusVipData, an empty one sets status 3, and errors only end the refresh.
 */
package com.belnevex.hdb.cityparty;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PlusVipEntity;
import app.api.service.result.entity.ResultErrorEntity;

class PlusVipRefreshCallback extends ApiCallback<PlusVipEntity> {
    final HomeSearchFragment owner;

    PlusVipRefreshCallback(HomeSearchFragment page) {
        this.owner = page;
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onComplete(PlusVipEntity requestBean) {
        onPlusVipLoaded(requestBean);
    }

    @Override
    public void onNetError(String msg) {
        // A network error ends the refresh at once, with no delay and no status change.
        owner.recyclerView.refreshComplete();
    }

    @Override
    public void onDataError(ResultErrorEntity errorBean) {
        // For example, a data error 900 ms after the request leaves 100 ms before the posted
        // refresh finish.
        long leftTime = 1000 - (System.currentTimeMillis() - owner.requestTime);
        // 保证Loading至少转动1s
        if (owner.retryCount == 0 && leftTime > 0) {
            owner.handler.postDelayed(() -> onRefreshFinish(), leftTime);
        } else {
            owner.recyclerView.refreshComplete();
        }
        // Set after each data error, so later refresh responses skip the delay.
        owner.retryCount = 1;
        owner.recyclerView.refreshComplete();
    }

    private void onRefreshFinish() {
        owner.recyclerView.refreshComplete();
    }

    public void onPlusVipLoaded(PlusVipEntity entity) {
        if (entity.infoList.size() > 0) {
            // The delay applies only when there are items; an empty refresh ends immediately with
            // status 3.
            long leftTime = 1000 - (System.currentTimeMillis() - owner.requestTime);
            // 保证Loading至少转动1s
            if (owner.retryCount == 0 && leftTime > 0) {
                owner.handler.postDelayed(() -> showPlusVip(entity), leftTime);
            } else {
                owner.recyclerView.refreshComplete();
                owner.loadingLayout.setStatus(0);
                owner.showPlusVipData(entity);
            }
        } else {
            owner.recyclerView.refreshComplete();
            owner.loadingLayout.setStatus(3);
        }
        // Set after every completion, turning off the delay for later refreshes.
        owner.retryCount = 1;
    }

    /**
     * Posted counterpart of the immediate branch, run once leftTime has passed.
     */
    private void showPlusVip(PlusVipEntity entity) {
        owner.recyclerView.refreshComplete();
        owner.loadingLayout.setStatus(0);
        owner.showPlusVipData(entity);
    }
}

/*
 * Handles a pull-to-refresh response for the home or channel list. While the fragment's retryCount
 * is still 0, the display is held back through the fragment's handler until one second has passed
 * since requestTime; after that, responses are shown at once. A non-empty result replaces the list
 * through showHomeList, an empty one sets status 3, and errors only end the refresh.
 */
package com.belnevex.hdb.cityparty;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.HomeDataEntity;
import app.api.service.result.entity.ResultErrorEntity;

import java.util.List;

class HomeDataRefreshCallback extends ApiCallback<HomeDataEntity> {
    final HomeSearchFragment owner;

    HomeDataRefreshCallback(HomeSearchFragment page) {
        this.owner = page;
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onComplete(List<HomeDataEntity> requestBeans, String... page) {
        if (requestBeans.size() > 0) {
            // leftTime is what remains of the one-second minimum. A request sent 300 ms ago gives
            // 1000 - 300 = 700 ms of delay; one sent 1200 ms ago gives -200, so the else branch
            // runs.
            long leftTime = 1000 - (System.currentTimeMillis() - owner.requestTime);
            // 保证Loading至少转动1s
            if (owner.retryCount == 0 && leftTime > 0) {
                owner.handler.postDelayed(() -> showHomeData(requestBeans, page), leftTime);
            } else {
                owner.recyclerView.refreshComplete();
                owner.loadingLayout.setStatus(0);
                owner.showHomeList(requestBeans, page[0]);
            }
        } else {
            owner.recyclerView.refreshComplete();
            owner.loadingLayout.setStatus(3);
        }
        // Set after every completion, so later refresh responses skip the delay.
        owner.retryCount = 1;
    }

    /**
     * Posted counterpart of the immediate branch, run on the handler once leftTime has passed.
     */
    private void showHomeData(List<HomeDataEntity> requestBeans, String[] page) {
        owner.recyclerView.refreshComplete();
        owner.loadingLayout.setStatus(0);
        owner.showHomeList(requestBeans, page[0]);
    }

    @Override
    public void onNetError(String msg) {
        owner.recyclerView.refreshComplete();
    }

    @Override
    public void onDataError(ResultErrorEntity errorBean) {
        // A data error follows the same one-second rule, but it only ends the refresh indicator
        // and leaves the loading status unchanged.
        long leftTime = 1000 - (System.currentTimeMillis() - owner.requestTime);
        // 保证Loading至少转动1s
        if (owner.retryCount == 0 && leftTime > 0) {
            owner.handler.postDelayed(() -> onRefreshFinish(), leftTime);
        } else {
            owner.recyclerView.refreshComplete();
        }
        owner.retryCount = 1;
        owner.recyclerView.refreshComplete();
    }

    private void onRefreshFinish() {
        owner.recyclerView.refreshComplete();
    }
}

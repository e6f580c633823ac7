/*
 * Handles the card info request for HomeRecommendationCardActivity by writing straight into its
 * fields. It fills the acquire list and the introduction, stores the user props and shows how many
 * are usable. It drives the loading layout: status 4 when the request starts, 0 on success, 3 on
 * either kind of error.
 */
package com.belnevex.hdb.activity.manage;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.RecommendationCardEntity;
import app.api.service.result.entity.ResultErrorEntity;

/**
 * 流量卡信息：介绍、获取方式与可用张数
 */
class CardLoadCallback extends ApiCallback<RecommendationCardEntity> {

    private final HomeRecommendationCardActivity activity;

    CardLoadCallback(HomeRecommendationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
        activity.loadingLayout.setStatus(4);
    }

    @Override
    public void onComplete(RecommendationCardEntity entity) {
        // Clearing first keeps a reload from duplicating the acquire entries.
        activity.acquireList.clear();
        activity.acquireList.addAll(entity.appDescList.acquireMap);
        activity.adapter.notifyDataSetChanged();
        activity.showIntroduce(entity.appDescList.introduceMap);
        activity.userPropList = entity.userPropList;
        // Only props whose state is "1" count. For example, states "1", "2", "1" show "2张" and
        // enable the button.
        int usable = 0;
        for (RecommendationCardEntity.UserPropListBean prop : entity.userPropList) {
            if ("1".equals(prop.getState())) {
                usable++;
            }
        }
        activity.cardNumText.setText(usable + "张");
        // The use button is disabled when no card is usable.
        activity.usedButton.setEnabled(usable > 0);
        activity.loadingLayout.setStatus(0);
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        activity.loadingLayout.setErrorText(errorEntity.errorContext);
        activity.loadingLayout.setStatus(3);
    }

    @Override
    public void onNetError(String msg) {
        // A network error shows status 3 without changing the error text, which keeps whatever was
        // set before.
        activity.loadingLayout.setStatus(3);
    }
}

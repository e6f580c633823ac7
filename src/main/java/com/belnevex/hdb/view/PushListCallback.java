/*
 * Handles each page of pushed activities for the unread-push dialog: every item gets itemType 1,
 * the page is appended to the activity's adapter, and the load-more footer is reset. If the first
 * page flag is "1", the page counter advances and isLoading is released. Any other value starts
 * the guess-list request instead, and isLoading stays set while that request runs.
 */
package com.belnevex.hdb.view;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.HomeDataEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.CommonUtils;

import java.util.List;

/**
 * 城市频道推送的活动（算作推送，itemType 1）；最后一页后接着加载“猜你喜欢”
 */
class PushListCallback extends ApiCallback<HomeDataEntity> {

    final AlertDialogPushActivtiy activity;

    PushListCallback(AlertDialogPushActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(List<HomeDataEntity> list, String... pages) {
        for (HomeDataEntity entity : list) {
            entity.itemType = 1;
        }
        activity.adapter.addAndNotifyData(list);
        activity.recyclerView.loadMoreComplete();
        if ("1".equals(pages[0])) {
            activity.pageNumber++;
            activity.isLoading = false;
        } else {
            activity.requestGuessList();
        }
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        // Server-side errors take the same path as network failures, so either way the lock is
        // released and the footer shows a failure.
        onNetError(null);
    }

    @Override
    public void onNetError(String msg) {
        // Clearing isLoading lets the next load-more from PushListLoadingListener retry instead of
        // being ignored.
        activity.isLoading = false;
        activity.recyclerView.loadMoreFailed();
        CommonUtils.showToast(activity, "网络不给力", 0);
    }
}

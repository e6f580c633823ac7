/*
 * Callback for the cancel-favourite request from MyCollectNewActivity. A loading dialog covers the
 * request, and every outcome dismisses it before showing a toast, an error dialog or a hint.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;

/**
 * 取消收藏后刷新列表
 */
class CancelCollectListener extends ApiCallback<String> {

    final MyCollectNewActivity activity;

    CancelCollectListener(MyCollectNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
        activity.showLoadingDialog(false);
    }

    @Override
    public void onComplete(String result) {
        activity.dismissLoadingDialog();
        activity.showToast("已取消收藏", 0);
        // The list is reloaded so the removed item disappears.
        activity.refreshList();
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        activity.dismissLoadingDialog();
        activity.showErrorDialog(errorEntity);
    }

    @Override
    public void onNetError(String msg) {
        activity.dismissLoadingDialog();
        activity.showHintDialog(R.string.send_error_later);
    }
}

/*
 * Callback for a pull-to-refresh of the favourites list. It always ends the refresh header first.
 * Then it either replaces the list through the parent or reports the error while keeping the
 * current items.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.result.entity.CollectNewEntity;
import app.api.service.result.entity.ResultErrorEntity;

import java.util.List;

/**
 * 下拉刷新收藏列表
 */
class CollectRefreshListener extends CollectListListener {

    CollectRefreshListener(MyCollectNewActivity activity) {
        super(activity);
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onComplete(List<CollectNewEntity> list, String... pages) {
        // The header is stopped before super.onComplete replaces the data and paging state.
        activity.recyclerView.refreshComplete();
        super.onComplete(list, pages);
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        activity.recyclerView.refreshComplete();
        activity.showErrorDialog(errorEntity);
    }

    @Override
    public void onNetError(String msg) {
        activity.recyclerView.refreshComplete();
        activity.showToast(msg, 0);
    }
}

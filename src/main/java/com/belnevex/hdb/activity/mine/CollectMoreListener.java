/*
 * Callback for later pages of the favourites list. It appends rather than replaces, and it touches
 * only the recycler footer, never loadingLayout or the edit button.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.result.entity.CollectNewEntity;
import app.api.service.result.entity.ResultErrorEntity;

import java.util.List;

/**
 * 收藏列表加载更多
 */
class CollectMoreListener extends CollectListListener {

    CollectMoreListener(MyCollectNewActivity activity) {
        super(activity);
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onComplete(List<CollectNewEntity> list, String... pages) {
        activity.recyclerView.loadMoreComplete();
        activity.adapter.addAndNotifyData(list);
        onPage(pages);
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        // Existing items stay in place, and only the footer reports the failure.
        activity.recyclerView.loadMoreFailed();
    }

    @Override
    public void onNetError(String msg) {
        activity.recyclerView.loadMoreFailed();
    }
}

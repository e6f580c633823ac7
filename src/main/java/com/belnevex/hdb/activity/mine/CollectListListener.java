/*
 * Callback for the first page of the favourites list. It writes straight into
 * MyCollectNewActivity's adapter, loadingLayout, skipButton, lastId and recyclerView.
 * CollectRefreshListener and CollectMoreListener subclass it and reuse onPage.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.CollectNewEntity;
import app.api.service.result.entity.ResultErrorEntity;

import java.util.List;

/**
 * 收藏列表第一页：有收藏时才能编辑
 */
class CollectListListener extends ApiCallback<CollectNewEntity> {

    final MyCollectNewActivity activity;

    CollectListListener(MyCollectNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
        // Status 4 is set before the request. On completion the status is 1 for an empty list and
        // 0 otherwise, and it is 3 on either error.
        activity.loadingLayout.setStatus(4);
    }

    /**
     * @param pages lastId（下一页从它之后取）、isLastPage
     */
    @Override
    public void onComplete(List<CollectNewEntity> list, String... pages) {
        activity.adapter.setAndNotifyData(list);
        activity.loadingLayout.setStatus(list.isEmpty() ? 1 : 0);
        // The edit button is shown only when there is something to edit.
        activity.skipButton.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        onPage(pages);
    }

    void onPage(String... pages) {
        // pages[0] must parse as a long, or a NumberFormatException is thrown. pages[1] equal to
        // "0" keeps load-more on, and any other value ends it. Example: {"8421", "0"} sets lastId
        // to 8421 and allows another page.
        activity.lastId = Long.parseLong(pages[0]);
        activity.recyclerView.setNoMore(!"0".equals(pages[1]));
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

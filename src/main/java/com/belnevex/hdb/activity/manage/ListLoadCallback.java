/*
 * Shared by several list screens: it moves a LoadingLayout through its states while a request runs
 * and fills a BaseRecyclerAdapter with the result. It serves both the typed ApiCallback path and
 * the ManagePostListListener path.
 */
package com.belnevex.hdb.activity.manage;

import app.api.service.callback.ApiCallback;
import app.api.service.listener.ManagePostListListener;
import app.api.service.result.entity.ManagePartyScreenEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultManagePostEntityNew;

import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.view.LoadingLayout;

import java.util.List;
import java.util.Map;

/**
 * 列表页的载入：结果放进 adapter，LoadingLayout 显示加载中、空或出错（点击重试）
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ListLoadCallback<T> extends ApiCallback<T> implements ManagePostListListener {

    private final BaseRecyclerAdapter adapter;
    private final LoadingLayout loadingLayout;

    public ListLoadCallback(BaseRecyclerAdapter adapter, LoadingLayout loadingLayout) {
        this.adapter = adapter;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public void onBeginConnect() {
        // Status 4 is set before the connection starts; onComplete then sets 1 for an empty list
        // or 0 otherwise, and either error sets 3.
        loadingLayout.setStatus(4);
    }

    @Override
    public void onComplete(List<T> list) {
        // The adapter content is replaced, not appended, so each call shows only the latest
        // result.
        adapter.setAndNotifyData(list);
        loadingLayout.setStatus(list.isEmpty() ? 1 : 0);
    }

    @Override
    public void onPostListLoaded(List<ResultManagePostEntityNew> posts, String nextState, String allCount,
            String totalPostCount, String joinNumber, Map<String, List<ManagePartyScreenEntity>> filterMap) {
        // Only the post list is forwarded; nextState, the counts and the filter map are dropped.
        onComplete((List) posts);
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        loadingLayout.setStatus(3);
    }

    @Override
    public void onNetError(String msg) {
        loadingLayout.setStatus(3);
    }
}

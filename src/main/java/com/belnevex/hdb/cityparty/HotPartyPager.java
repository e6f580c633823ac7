/*
 * Drives a paged party list for any search. The caller supplies how to request a page, and this
 * class tracks the page number and feeds each result into the adapter, the load-more footer and
 * the loading layout. The constructor wires itself into the list, so loadFirstPage is the only
 * call needed to start.
 */
package com.belnevex.hdb.cityparty;

import app.api.service.callback.HotPartyCallback;
import app.api.service.result.entity.HotPartyEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.util.List;

/**
 * 活动搜索结果的分页列表：第一页的加载、空和出错用 LoadingLayout 显示，之后上拉加载下一页
 */
public class HotPartyPager implements HotPartyCallback, OnLoadMoreListener {

    /**
     * 请求第 pageNo 页（从 1 起）
     */
    public interface PageRequest {
        void request(String pageNo, HotPartyCallback callback);
    }

    private final XRecyclerView recyclerView;
    private final LoadingLayout loadingLayout;
    private final BaseRecyclerAdapter<HotPartyEntity, ?> adapter;
    private final PageRequest pageRequest;
    private int pageIndex = 1;

    public HotPartyPager(XRecyclerView recyclerView, LoadingLayout loadingLayout, BaseRecyclerAdapter<HotPartyEntity, ?> adapter,
                         PageRequest pageRequest) {
        this.recyclerView = recyclerView;
        this.loadingLayout = loadingLayout;
        this.adapter = adapter;
        this.pageRequest = pageRequest;
        // Pull refresh is off; the reload tap in the loading layout restarts at page 1.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        loadingLayout.setOnReloadListener(v -> loadFirstPage());
    }

    public void loadFirstPage() {
        // Status 4 is set before the request; onComplete sets 1 for an empty first page and 0
        // otherwise.
        loadingLayout.setStatus(4);
        pageIndex = 1;
        onLoadMore();
    }

    @Override
    public void onLoadMore() {
        pageRequest.request(pageIndex + "", this);
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onComplete(List<HotPartyEntity> list, String pageType) {
        if (pageIndex == 1) {
            adapter.setAndNotifyData(list);
            loadingLayout.setStatus(list.isEmpty() ? 1 : 0);
        } else {
            adapter.addAndNotifyData(list);
        }
        recyclerView.loadMoreComplete();
        // Load-more stays on only when pageType is "1".
        recyclerView.setNoMore(!"1".equals(pageType));
        // Raised only on success, so a failed page is asked for again on the next onLoadMore.
        pageIndex++;
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        onNetError(null);
    }

    @Override
    public void onNetError(String msg) {
        // Example: after two good pages pageIndex is 3, so an error goes to the footer, not the
        // loading layout.
        if (pageIndex == 1) {
            loadingLayout.setStatus(3);
        } else {
            recyclerView.loadMoreFailed();
        }
    }
}

/*
 * Pages through platform announcements and opens each item's url on tap. The first load, the error
 * retry and refreshData all go through loadNotices, which resets pageNum to 1. They differ only in
 * the callback that handles the reply. loadMore advances pageNum before requesting, so pageNum
 * always names the page last asked for.
 */
package com.belnevex.hdb.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.api.service.PlatformNoticeListApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PlatformNoticeEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.PlatformNoticeAdapter;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台公告：下拉刷新，滑到底部加载下一页，点开一条打开公告页
 */
public class PlatformNoticeListActivity extends BaseActivity {

    List<PlatformNoticeEntity> noticeList = new ArrayList<>();
    PlatformNoticeAdapter adapter;
    XRecyclerView refreshLayout;
    View loadingView, errorView, emptyView;
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_notice);
        initTitleBar("", "平台公告", "");
        loadingView = findViewById(R.id.layout_loading);
        errorView = findViewById(R.id.layout_error);
        emptyView = findViewById(R.id.layout_empty);
        refreshLayout = findViewById(R.id.recyler_view);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlatformNoticeAdapter(this);
        // Each item opens its own url; the list state is not changed by a click.
        adapter.setOnItemClickListener((view, position, item) -> CommonUtils.openUrl(this, item.url, ""));
        refreshLayout.setAdapter(adapter);
        // The loading listener gets this activity and, through it, refreshData and loadMore.
        refreshLayout.setLoadingListener(new PlatformNoticeListRefreshListener(this));
        errorView.setOnClickListener(v -> loadNotices(new PlatformNoticeListObserver(this)));
        loadNotices(new PlatformNoticeListObserver(this));
    }

    void refreshData() {
        loadNotices(new PlatformNoticeRefreshObserver(this));
    }

    void loadMore() {
        // Pre-increment: after the first page, the first call requests page 2. pageNum stays
        // advanced even if that request fails.
        new PlatformNoticeListApi().loadNotices(++pageNum, new PlatformNoticeLoadingObserver(this));
    }

    private void loadNotices(ApiCallback<PlatformNoticeEntity> callback) {
        // Resetting here makes every refresh and retry restart at page 1, even after several
        // load-more calls.
        pageNum = 1;
        new PlatformNoticeListApi().loadNotices(pageNum, callback);
    }
}

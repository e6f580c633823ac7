/*
 * Lists the activity notices of one group, given by the groupType extra, with pull-to-refresh
 * turned off and paging by load-more. onCreate wires item clicks and link clicks to separate
 * listeners, sets a load-more listener and requests page 1. The error view also reloads page 1.
 * loadNotices chooses the reply handler from lastId, and markNoticeRead reports a read notice to
 * the server through its own observer.
 */
package com.belnevex.hdb.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.api.service.NoticeReadApi;
import app.api.service.PartyNoticeListApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PartyNoticeListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.PartyNoticeAdapter;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分组的活动消息：点开一条展开内容并标为已读，分页加载
 */
public class PartyNoticeActivity extends BaseActivity {

    List<PartyNoticeListEntity> noticeList = new ArrayList<>();
    PartyNoticeAdapter adapter;
    XRecyclerView recyclerView;
    View loadingView, errorView, emptyView;
    /**
     * The page last requested; the error retry resets it to 1 before reloading.
     */
    int pageIndex = 1;
    /** "0" 表示还有下一页 */
    String hasMoreFlag = "";
    String groupType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_notice);
        initTitleBar("", "活动消息", "");
        groupType = getIntent().getStringExtra("groupType");
        loadingView = findViewById(R.id.layout_loading);
        errorView = findViewById(R.id.layout_error);
        emptyView = findViewById(R.id.layout_empty);
        recyclerView = findViewById(R.id.recyler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PartyNoticeAdapter(this);
        adapter.setOnItemClickListener(new PartyNoticeItemClickListener(this));
        adapter.setClickListener(new PartyNoticeLinkClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(new PartyNoticeLoadMoreListener(this));
        // The assignment resets the field and passes the new value 1 in one expression.
        errorView.setOnClickListener(v -> loadNotices(groupType, "", pageIndex = 1));
        loadNotices(groupType, "", pageIndex);
    }

    /**
     * 第一页（lastId 为空）用整页的加载状态，加载更多只结束列表的加载
     */
    void loadNotices(String groupType, String lastId, int page) {
        // An empty lastId marks the first page: loadNotices(g, "", 1) uses
        // PartyNoticePageObserver, while any non-empty lastId uses PartyNoticeRefreshObserver.
        ApiCallback<PartyNoticeListEntity> callback = lastId.isEmpty() ? new PartyNoticePageObserver(this) : new PartyNoticeRefreshObserver(this);
        new PartyNoticeListApi().loadNotices(groupType, lastId, page, callback);
    }

    void markNoticeRead(String type, String noticeId36) {
        // Each call gets a fresh observer bound to this activity.
        new NoticeReadApi().markRead(type, noticeId36, new PartyNoticeStringObserver(this));
    }
}

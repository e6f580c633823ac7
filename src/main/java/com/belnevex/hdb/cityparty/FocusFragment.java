/*
 * Lists the parties of followed organizers, with a header row of those organizers. loadFirstPage
 * asks FocusListService for the organizers and FocusDynamicService for page 1 of parties, and both
 * answer through this fragment's listener methods. The load, success and error paths all share
 * pageNum: it decides whether results replace or append, and it rises after each page. A
 * follow-change broadcast, a reload tap or the first view build all restart at page 1.
 */
package com.belnevex.hdb.cityparty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.service.FocusDynamicService;
import app.api.service.FocusListService;
import app.api.service.listener.FocusDynamicListener;
import app.api.service.listener.FocusListListener;
import app.api.service.result.entity.FoucusOrganizerDynasicEntity;
import app.api.service.result.entity.OrganizeEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.OrganizerAdapter;
import com.belnevex.hdb.adapter.OrganizerFocusAdapter;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.cityparty.recommend.ChangeBatchListener;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.util.List;

/**
 * 关注：头部是关注的主办方（可取消关注），下面是他们的活动；关注有变化时重新加载
 */
public class FocusFragment extends BaseFragment implements FocusListListener, FocusDynamicListener, OnLoadMoreListener {

    private XRecyclerView recyclerView;
    private LoadingLayout loadingLayout;
    private OrganizerFocusAdapter adapter;
    private OrganizerAdapter organizerAdapter;
    /**
     * Shared by the party adapter as its change and animation-end listener, and kept up to date
     * with the followed organizers in onFocusListLoaded.
     */
    private ChangeBatchListener changeBatch;
    private int pageNum = 1;
    private View rootView;

    private final BroadcastReceiver focusChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any follow change reloads both the organizers and page 1.
            loadFirstPage();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_search, container, false);
            recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Pull refresh is off, so reloads come only from loadFirstPage.
            recyclerView.setPullRefreshEnabled(false);
            View header = inflater.inflate(R.layout.layout_focus_header, recyclerView, false);
            RecyclerView organizerList = (RecyclerView) header.findViewById(R.id.rv_organizer);
            organizerList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            organizerAdapter = new OrganizerAdapter(getActivity(), 1);
            // The model_name argument must be set, because getArguments() is used here without a
            // null check.
            organizerAdapter.setSourcePage(getArguments().getString("model_name"));
            organizerList.setAdapter(organizerAdapter);
            recyclerView.addHeaderView(header);
            adapter = new OrganizerFocusAdapter(getActivity());
            adapter.setPageName(getArguments().getString("model_name"));
            changeBatch = new ChangeBatchListener(getActivity());
            adapter.setChangeListener(changeBatch);
            adapter.setAnimationEndListener(changeBatch);
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadingListener(this);
            loadingLayout = (LoadingLayout) rootView.findViewById(R.id.layout_loading);
            loadingLayout.setEmptyText("关注的主办方还没有新活动");
            loadingLayout.setOnReloadListener(v -> loadFirstPage());
            // Registered only on the first build, which is why onDestroy unregisters only when
            // rootView is set.
            getActivity().registerReceiver(focusChangeReceiver, new IntentFilter("com.belnevex.hudongba.foucus_change_type"));
            loadFirstPage();
        }
        registerHomeKeyListener();
        return rootView;
    }

    private void loadFirstPage() {
        // Status 4 is set before the requests; the result sets 1 or 0, and an error on page 1 sets
        // 3.
        loadingLayout.setStatus(4);
        pageNum = 1;
        // The saved channel id, defaulting to "201", is passed with the organizer request.
        new FocusListService().loadFocusList(PreferenceUtils.getString(getActivity(), "app_channel_id", "201"), this);
        onLoadMore();
    }

    @Override
    public void onLoadMore() {
        new FocusDynamicService().loadFocusDynamic(pageNum + "", this);
    }

    @Override
    public void onFocusListLoaded(List<OrganizeEntity> list, String msg) {
        organizerAdapter.setAndNotifyData(list);
        changeBatch.setOrganizers(list);
    }

    @Override
    public void onFocusDynamicLoaded(List<FoucusOrganizerDynasicEntity> list, String hasNextPage, String newCountMsg, String newCount) {
        // pageNum is still 1 for the first page, so that page replaces the list; later pages
        // append.
        if (pageNum == 1) {
            adapter.setAndNotifyData(list);
            loadingLayout.setStatus(list.isEmpty() ? 1 : 0);
        } else {
            adapter.addAndNotifyData(list);
        }
        recyclerView.loadMoreComplete();
        // Only "1" keeps load-more on; any other value, null included, ends the list.
        recyclerView.setNoMore(!"1".equals(hasNextPage));
        // Example: after page 1 arrives pageNum is 2, so the next onLoadMore sends "2".
        pageNum++;
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        // Data errors are handled the same way as network errors.
        onNetError(null);
    }

    @Override
    public void onNetError(String msg) {
        // Page 1 failures show in the loading layout; later failures mark the load-more footer as
        // failed. pageNum stays the same, so a retry asks for the same page.
        if (pageNum == 1) {
            loadingLayout.setStatus(3);
        } else {
            recyclerView.loadMoreFailed();
        }
    }

    @Override
    public void scrollToHead() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        if (rootView != null) {
            getActivity().unregisterReceiver(focusChangeReceiver);
        }
        super.onDestroy();
    }
}

/*
 * Builds the all-promotions screen: initView wires the views and listeners, loadData sends each
 * request, and showPage or showError applies the reply. pageNo, loadType, searchKeyword and
 * screenId are package-visible so that the listeners here can read and set them, and every request
 * sends the current keyword and filter. Changes made through the static helpers come back as an
 * UPDATE_ALL_PARTY broadcast to receiver rather than as a direct reload.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.KeyboardUtils;
import com.belnevex.hdb.utils.ToastUtils;
import com.belnevex.hdb.view.ClearEditText;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.ScrollListView;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;
import com.belnevex.pro.hudongba.adapter.MarketingListAdapter;
import com.belnevex.pro.hudongba.adapter.PartyScreenAdapter;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.entity.PartyScreenEntity;
import com.belnevex.pro.hudongba.request.DeletePromotionRequest;
import com.belnevex.pro.hudongba.request.PromotionListRequest;
import com.belnevex.pro.hudongba.request.UpdatePromotionStateRequest;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.PageTrackHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：营销管理-全部活动列表fragment
 * <p>
 * Lists the user's promotions of every type (list type 0) with search, a state filter,
 * pull-to-refresh and paging; each row area goes to its Party* listener. Put up/take down and
 * delete go to the server through updateState and deleteParty, whose success broadcasts
 * UPDATE_ALL_PARTY, so every list of the host, this one too, reloads.
 */
public class MarketingListFragment extends BaseFragment {

    View rootView;
    XRecyclerView recyclerView;
    MarketingListAdapter marketingAdapter;
    /** The adapter gets this list; page 1 replaces it, later pages are appended. */
    List<AllPartyDataEntity.PartyListBean> partyList;
    LoadingLayout loadingLayout;
    /** 筛选栏，随 screenTv 的选中显示 */
    LinearLayout screenLayout;
    CheckBox screenTv;
    List<PartyScreenEntity> screenList;
    /**
     * This is the page last requested; search sets it back to 1.
     */
    int pageNo = 1;
    /** 列表类型：0 全部 */
    int loadType = 0;
    String searchKeyword = "";
    /** 选中的筛选项，"-1" 全部 */
    String screenId = "-1";
    private LinearLayout searchLayout;
    private ClearEditText searchEditText;
    /**
     * Built with this fragment and registered in initView for isLogin.action and UPDATE_ALL_PARTY;
     * onDestroy unregisters it.
     */
    private BroadcastReceiver receiver = new LoginReceiverHolder(this);

    static void loadParties(MarketingListFragment fragment, int loadType, int page) {
        // Static entry point for the listeners, passing the given type and page straight on.
        fragment.loadData(loadType, page);
    }

    static void deleteParty(MarketingListFragment fragment, AllPartyDataEntity.PartyListBean party) {
        // Only promotionId36 is sent; the list changes later, when the success broadcast reaches
        // receiver.
        new DeletePromotionRequest().send(party.getPromotionId36(), new ChangeCallback(fragment, "删除成功", "删除提示"));
    }

    /**
     * @param state "1" 开启（上架），"0" 关闭（下架）
     */
    static void updateState(MarketingListFragment fragment, String state, AllPartyDataEntity.PartyListBean party) {
        // Any state other than "0" gets the opened text, so an unexpected value still reads as
        // opened.
        new UpdatePromotionStateRequest().send(state, party.getPromotionId36(),
                new ChangeCallback(fragment, "0".equals(state) ? "已关闭" : "已开启", "提示"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance, with its lists and filter fields, across configuration
        // changes.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied.
        rootView = inflater.inflate(R.layout.marketing_h5_layout, null);
        initView(rootView);
        new PageTrackHelper().init(getActivity());
        return rootView;
    }

    private void initView(View view) {
        // A fresh list is created on each view creation, and showPage hands it to the adapter.
        partyList = new ArrayList<>();
        IntentFilter intentFilter = new IntentFilter("isLogin.action");
        intentFilter.addAction("UPDATE_ALL_PARTY");
        // Because registration happens here and removal in onDestroy, broadcasts reach this
        // fragment from view creation until destruction.
        getActivity().registerReceiver(receiver, intentFilter);

        loadingLayout = view.findViewById(R.id.layout_loading);
        // Status 4 is set before the first load; showPage later sets 0 or 1, and showError sets 3.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new ReloadListener3(this));
        recyclerView = view.findViewById(R.id.marketing_h5_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchLayout = view.findViewById(R.id.layout_screen);
        searchEditText = view.findViewById(R.id.et_find_search);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is consumed; returning false lets every other action
            // proceed as usual.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });

        marketingAdapter = new MarketingListAdapter(getActivity());
        recyclerView.setAdapter(marketingAdapter);
        // Each row area gets its own listener, and each is built with this fragment so it can
        // reach the fragment's fields and helpers.
        marketingAdapter.setItemListener(new PartyItemClickListener(this));
        marketingAdapter.setStatusListener(new PartyOperationClickListener(this));
        marketingAdapter.setCardListener(new PartyShareClickListener(this));
        marketingAdapter.setActionListener(new PartyMoreClickListener(this));
        marketingAdapter.setButtonListener(new PartyEditClickListener(this));
        marketingAdapter.setOnItemClickListener(new PartyItemClickListener2(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // Pull-down and load-more are both enabled, and both are reported to PartyRefreshListener.
        recyclerView.setLoadingListener(new PartyRefreshListener(this));

        screenLayout = view.findViewById(R.id.ll_party_screen);
        // screenTv is looked up on the next line, but the lambda reads the field only when tapped,
        // by which time it is set.
        screenLayout.setOnClickListener(v -> screenTv.setChecked(false));
        screenTv = view.findViewById(R.id.tv_screen);
        screenTv.setOnCheckedChangeListener(new CheckedVisibilityListener(this));
        // Each label pairs with the id sent as screenId; "-1" is the unfiltered default that the
        // empty-list check compares against.
        screenList = Arrays.asList(new PartyScreenEntity("全部", "-1"), new PartyScreenEntity("待发布", "6"),
                new PartyScreenEntity("进行中", "4"), new PartyScreenEntity("已屏蔽", "1"),
                new PartyScreenEntity("已下架", "3"));
        ScrollListView screenListView = view.findViewById(R.id.listView);
        screenListView.setAdapter(new PartyScreenAdapter(getActivity(), screenList));
        screenListView.setOnItemClickListener(new ScreenItemSelectListener(this));

        // Without a stored user id nothing is requested here, and the list waits for a broadcast
        // to reach receiver.
        if (CommonUtils.isNotEmpty(AppConfig.getUserId())) {
            loadData(loadType, 1);
        }
    }

    private void search() {
        // Empty input only shows a warning and keeps the previous keyword and list.
        if (CommonUtils.isEmpty(searchEditText.getText().toString())) {
            ToastUtils.show(getActivity(), "请输入搜索内容");
            return;
        }
        KeyboardUtils.hideKeyboard(getActivity());
        // The keyword is trimmed before use, and the filter in screenId stays applied.
        searchKeyword = searchEditText.getText().toString().trim();
        loadingLayout.setStatus(4);
        // Restarting at page 1 makes showPage clear partyList instead of appending to it.
        pageNo = 1;
        loadData(loadType, pageNo);
    }

    void loadData(int type, int page) {
        // Every request carries the current searchKeyword and screenId, so paging keeps the
        // search, and the callback captures page so that the reply knows whether it was the first.
        new PromotionListRequest().send(type, page, searchKeyword, screenId, new ApiCallback<String>() {
            @Override
            public void onComplete(String result) {
                showPage(page, result);
            }

            @Override
            public void onDataError(ResultErrorEntity errorEntity) {
                showError();
            }

            @Override
            public void onNetError(String msg) {
                showError();
            }
        });
    }

    private void showPage(int page, String result) {
        try {
            // If the reply lacks hasNextPage, the JSONException skips every update below, both the
            // list and the indicators.
            String hasNextPage = new JSONObject(result).getString("hasNextPage");
            AllPartyDataEntity entity = new Gson().fromJson(result, AllPartyDataEntity.class);
            if (page == 1) {
                partyList.clear();
            }
            // For example, page 1 with 10 rows followed by page 2 with 5 leaves 15 rows in
            // partyList.
            partyList.addAll(entity.getPromotionList());
            marketingAdapter.setAndNotifyData(partyList);
            // With no search and no filter an empty list means nothing is published yet.
            if (partyList.isEmpty()) {
                // For example, keyword "" with screenId "4" makes searched true, so the no-results
                // text shows and the search bar stays visible.
                boolean searched = !"".equals(searchKeyword) || !"-1".equals(screenId);
                loadingLayout.setEmptyText(searched ? "没有搜索到相关信息" : "你还没有发布活动");
                searchLayout.setVisibility(searched ? View.VISIBLE : View.GONE);
                loadingLayout.setEmptyImage(R.drawable.empty3);
                loadingLayout.setStatus(1);
            } else {
                searchLayout.setVisibility(View.VISIBLE);
                loadingLayout.setStatus(0);
            }
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            // setNoMore(true) when hasNextPage is "0"; any other value leaves loading more on.
            recyclerView.setNoMore("0".equals(hasNextPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showError() {
        // partyList is kept; only the views switch to error status 3, and the pull indicators
        // stop.
        loadingLayout.setStatus(3);
        recyclerView.refreshComplete();
        recyclerView.loadMoreFailed();
        searchLayout.setVisibility(View.GONE);
    }

    /**
     * 打开报名活动的管理页之前：这一行的新提醒已看过
     */
    void showDetail(AllPartyDataEntity.PartyListBean party, int position) {
        // The flag is cleared locally and only the row at position is redrawn; nothing is sent to
        // the server from here.
        party.setAllRed("0");
        marketingAdapter.notifyChangedItem(position);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // screenTv is null before onCreateView; when the page is hidden, the filter is unchecked
        // so that it is closed on return.
        if (!isVisibleToUser && screenTv != null) {
            screenTv.setChecked(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * 删除或开关一个活动的结果：成功时提示并让各列表刷新，失败时显示原因
     */
    static class ChangeCallback extends ApiCallback<String> {
        /**
         * Any Fragment works here, since only getActivity() is used.
         */
        final Fragment fragment;
        /**
         * This is the toast text shown on success, for example 删除成功 or 已关闭.
         */
        final String doneText;
        /**
         * This is the title of the error dialog, for example 提示.
         */
        final String errorTitle;

        ChangeCallback(Fragment fragment, String doneText, String errorTitle) {
            this.fragment = fragment;
            this.doneText = doneText;
            this.errorTitle = errorTitle;
        }

        @Override
        public void onComplete(String result) {
            // The broadcast also reaches the sending fragment's own receiver, which is how its
            // list reloads after a change.
            fragment.getActivity().sendBroadcast(new Intent("UPDATE_ALL_PARTY"));
            ToastUtils.show(fragment.getActivity(), doneText);
        }

        @Override
        public void onDataError(ResultErrorEntity errorEntity) {
            // Shows errorDescribe with a single 我知道了 button and no listener.
            DialogUtils.showConfirmDialog(fragment.getActivity(), errorTitle, errorEntity.errorDescribe, "", "我知道了", null);
        }

        @Override
        public void onNetError(String msg) {
            ToastUtils.show(fragment.getActivity(), msg);
        }
    }
}

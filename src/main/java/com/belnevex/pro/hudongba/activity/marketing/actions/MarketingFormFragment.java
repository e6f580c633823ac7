/*
 * Fragment that lists form promotions in a pull-to-refresh XRecyclerView, with keyword search and
 * a status filter panel. Every request goes through loadPromotions, which sends the current
 * keyword and status fields, so search and filter change those fields and then reload. Row buttons
 * are wired to adapter listeners such as FormItemClickListener, whose dialogs call back into
 * deletePromotion and updatePromotionState. A broadcast receiver is registered when the view is
 * built and unregistered in onDestroyView.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.ToastUtils;
import com.belnevex.hdb.view.ClearEditText;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.ScrollListView;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;
import com.belnevex.pro.hudongba.adapter.MarketingFormListAdapter;
import com.belnevex.pro.hudongba.adapter.PartyScreenAdapter;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.entity.PartyScreenEntity;
import com.belnevex.pro.hudongba.request.DeletePromotionRequest;
import com.belnevex.pro.hudongba.request.PromotionListRequest;
import com.belnevex.pro.hudongba.request.UpdatePromotionStateRequest;
import com.belnevex.pro.hudongba.utils.PageTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MarketingFormFragment extends BaseFragment implements View.OnClickListener {
    static final String TAG = "cr";
    View rootView;
    List<LuckDrawBean.PromotionListBean> promotions;
    LoadingLayout loadingLayout;
    XRecyclerView recyclerView;
    MarketingFormListAdapter adapter;
    /**
     * The current page, counted from 1; search resets it to 1.
     */
    int page = 1;
    private BroadcastReceiver refreshReceiver = new UpdateReceiver(this);
    private PageTrackHelper locationHelper;
    String keyword = "";
    /**
     * "-1" is the value of the "全部" entry built in initScreen, so the starting filter matches that
     * entry.
     */
    String status = "-1";
    LinearLayout screenLayout;
    private ClearEditText searchText;
    private ScrollListView screenListView;
    private PartyScreenAdapter screenAdapter;
    List<PartyScreenEntity> screenEntities;
    LinearLayout screenPanel;
    CheckBox screenCheckBox;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it page, keyword and status, across configuration changes,
        // while the view is still rebuilt through onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.marketing_form_layout, null);
        initViews(rootView);
        locationHelper = new PageTrackHelper();
        locationHelper.init(getActivity());
        return rootView;
    }

    private void initViews(View rootView) {
        // A new list is made on every view creation, so a rebuilt view starts with no rows held in
        // this field.
        promotions = new ArrayList<>();

        IntentFilter filter = new IntentFilter();
        filter.addAction("isLogin.action");
        filter.addAction("UPDATE_ALL_PARTY");
        // Refreshes on login and after a delete elsewhere. PromotionDeleteCallback sends
        // "UPDATE_ALL_PARTY". The receiver is unregistered in onDestroyView.
        getActivity().registerReceiver(refreshReceiver, filter);
        initLoading();

        recyclerView = (XRecyclerView) rootView.findViewById(R.id.marketing_luckDraw_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        screenLayout = (LinearLayout) rootView.findViewById(R.id.layout_screen);
        searchText = (ClearEditText) rootView.findViewById(R.id.et_find_search);
        searchText.addTextChangedListener(new SearchKeywordWatcher(this));
        // Only the IME search action is consumed. Other actions return false and keep their
        // default handling.
        searchText.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });

        // The first page is requested only when a user id is stored; with none, nothing is loaded
        // here.
        if (CommonUtils.isNotEmpty(AppConfig.getUserId())) {
            // Page size 5, page 1; search uses the same size.
            loadPromotions(5, 1);
        }

        // The adapter must exist before the bind* calls below, which all set listeners on it.
        adapter = new MarketingFormListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        adapter.setPromotionListener(new PromotionItemDetailListener(this));
        adapter.setOnItemClickListener(new PromotionItemClickListener2(this));

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new PromotionListRefreshListener(this));

        bindDeleteListener();
        bindManageListener();
        bindStatusListener();
        bindPreviewListener();
        bindEditListener();
        initScreen();
    }

    private void initScreen() {
        screenListView = (ScrollListView) rootView.findViewById(R.id.listView);
        screenPanel = (LinearLayout) rootView.findViewById(R.id.ll_party_screen);
        screenCheckBox = (CheckBox) rootView.findViewById(R.id.tv_screen);
        screenCheckBox.setOnCheckedChangeListener(new FilterVisibilityListener(this));

        screenPanel.setOnClickListener(this);
        screenEntities = new ArrayList<>();

        // Each entry pairs a label with the status value that is sent to the list request when the
        // entry is picked.
        PartyScreenEntity all = new PartyScreenEntity("全部", "-1");
        PartyScreenEntity on = new PartyScreenEntity("进行中", "4");
        PartyScreenEntity hidden = new PartyScreenEntity("已屏蔽", "1");
        PartyScreenEntity close = new PartyScreenEntity("已关闭", "3");
        screenEntities.add(all);
        screenEntities.add(on);
        screenEntities.add(hidden);
        screenEntities.add(close);
        screenAdapter = new PartyScreenAdapter(getActivity(), screenEntities);
        screenListView.setAdapter(screenAdapter);
        screenListView.setOnItemClickListener(new ScreenItemClickListener(this));
    }


    private void search() {
        // The empty check reads the raw text, while the keyword stored below is trimmed.
        if (CommonUtils.isEmpty(searchText.getText().toString())) {
            ToastUtils.show(getActivity(), "请输入搜索内容");
        } else {
            DialogUtils.showLoading(getActivity());
            keyword = searchText.getText().toString().trim();
            if (loadingLayout != null) {
                loadingLayout.setStatus(4);
            }
            // Restarts paging, so the new keyword is fetched as page 1 with size 5.
            page = 1;
            loadPromotions(5, page);
        }
    }

    public void bindEditListener() {
        adapter.setPrimaryListener(new EditClickListener(this));
    }

    public void bindPreviewListener() {
        adapter.setSecondaryListener(new PreviewClickListener(this));
    }

    private void bindStatusListener() {
        adapter.setImageClickListener(new StatusClickListener(this));
    }

    private void bindManageListener() {
        adapter.setStatusButtonListener(new FormItemClickListener(this));
    }

    void deletePromotion(LuckDrawBean.PromotionListBean luckDrawBean) {
        DeletePromotionRequest request = new DeletePromotionRequest();
        // The request carries only promotionId36; DeletePromotionCallback receives the reply.
        request.send(luckDrawBean.getPromotionId36(), new DeletePromotionCallback(this));
    }

    void updatePromotionState(final String state, LuckDrawBean.PromotionListBean promotion) {
        UpdatePromotionStateRequest request = new UpdatePromotionStateRequest();
        // The requested state is also handed to ToggleFormCallback, along with this fragment.
        request.send(state, promotion.getPromotionId36(), new ToggleFormCallback(this, state));
    }

    private void bindDeleteListener() {
        adapter.setItemListener(new PromotionItemActionListener(this));
    }

    private void initLoading() {
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.layout_loading);
        if (loadingLayout != null) {
            loadingLayout.setStatus(4);
        }
        loadingLayout.setOnReloadListener(new ReloadListener(this));
    }

    void loadPromotions(int pageSize, int currentPage) {
        PromotionListRequest request = new PromotionListRequest();
        // currentPage is also given to PromotionListCallback, tying the reply to the page that was
        // asked for.
        request.send(pageSize, currentPage, keyword, status, new PromotionListCallback(this, currentPage));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in initViews. Because the instance is retained, each rebuilt
        // view registers again and is unregistered here.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_party_screen:
                // A tap on the filter panel itself hides it and unchecks the filter box.
                screenPanel.setVisibility(View.GONE);
                screenCheckBox.setChecked(false);
                break;
            case R.id.tv_screen:
                if (screenCheckBox.isChecked()) {
                    screenCheckBox.setChecked(false);
                    screenPanel.setVisibility(View.VISIBLE);
                } else {
                    screenCheckBox.setChecked(true);
                    screenPanel.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Unchecks the filter box when the page becomes hidden. The null check covers calls made
        // before onCreateView has found the box.
        if (!isVisibleToUser && screenCheckBox != null) {
            screenCheckBox.setChecked(false);
        }
    }
}

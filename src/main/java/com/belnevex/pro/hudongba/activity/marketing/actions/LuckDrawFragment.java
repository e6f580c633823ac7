/*
 * Fragment that shows the paged lottery promotion list, with a keyword search and a status filter.
 * Every load goes through requestPartyList, which sends a PromotionListRequest with the status
 * argument, the page, the current keyword and partyTypeId, and passes the requested page to
 * LuckDrawListCallback. Refresh, reload, filter picks, search, clearing the search box and the
 * login or update broadcast all reset pageIndex to 1, while load-more increments it. Row actions
 * go to listener objects that hold this fragment and call back into deleteParty and updateState.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.KeyboardUtils;
import com.belnevex.hdb.utils.ToastUtils;
import com.belnevex.hdb.view.ClearEditText;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.ScrollListView;
import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;
import com.belnevex.pro.hudongba.adapter.LotteryListAdapter;
import com.belnevex.pro.hudongba.adapter.PartyScreenAdapter;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.entity.PartyScreenEntity;
import com.belnevex.pro.hudongba.request.DeletePromotionRequest;
import com.belnevex.pro.hudongba.request.PromotionListRequest;
import com.belnevex.pro.hudongba.request.UpdatePromotionStateRequest;
import com.belnevex.pro.hudongba.utils.PageTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the filter panel, handled in onClick.
 */
public class LuckDrawFragment extends BaseFragment implements View.OnClickListener {

    View rootView;
    LoadingLayout loadingLayout;
    XRecyclerView recyclerView;
    /**
     * Replaced with a new empty list each time initViews builds the views.
     */
    List<LuckDrawBean.PromotionListBean> promotions;
    LotteryListAdapter adapter;
    /**
     * Next page to request, where 1 is the first page. Load-more increments it and every other
     * load path resets it to 1.
     */
    int pageIndex = 1;
    /**
     * Updated on every edit of the search box and again, trimmed, when a search runs; it is sent
     * with every list request.
     */
    String keyword = "";
    private ClearEditText searchEdit;
    LinearLayout screenLayout;
    private ScrollListView screenList;
    private PartyScreenAdapter screenAdapter;
    List<PartyScreenEntity> screenEntities;
    LinearLayout screenPanel;
    CheckBox screenCheck;
    /**
     * Filter id sent with every list request. It starts as "-1", the id of the first filter entry.
     */
    String partyTypeId = "-1";
    private PageTrackHelper locator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is retained across configuration changes, so fields such as pageIndex,
        // keyword and partyTypeId survive, while onCreateView still rebuilds the views.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.marketing_luck_draw_layout, null);
        initViews(rootView);
        locator = new PageTrackHelper();
        locator.init(getActivity());
        return rootView;
    }

    private void initViews(View rootView) {
        promotions = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction("isLogin.action");
        filter.addAction("UPDATE_ALL_PARTY");
        // Registered on the activity here and unregistered from it in onDestroy.
        getActivity().registerReceiver(loginReceiver, filter);
        //加载状态布局
        initLoadingLayout();
        recyclerView = rootView.findViewById(R.id.marketing_luckDraw_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        screenLayout = rootView.findViewById(R.id.layout_screen);
        searchEdit = rootView.findViewById(R.id.et_find_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword follows every edit, but a reload happens here only when the box
                // becomes empty; non-empty text waits for the search action.
                keyword = s.toString();
                if (CommonUtils.isEmpty(s.toString())) {
                    if (loadingLayout != null) {
                        loadingLayout.setStatus(4);
                    }
                    pageIndex = 1;
                    // Status 3 is the value every list request in this fragment sends.
                    requestPartyList(3, pageIndex);
                }
            }
        });
        searchEdit.setOnEditorActionListener(this::onEditorAction);
        // The first load is sent only when a user id is set.
        if (CommonUtils.isNotEmpty(AppConfig.getUserId())) {
            requestPartyList(3, 1);
        }
        adapter = new LotteryListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setPosterCallback(new LuckDrawContentClickListener(this));
        adapter.setOnItemClickListener(new LuckDrawOpenPageListener(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new OnLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                requestPartyList(3, pageIndex);
            }

            @Override
            public void onLoadMore() {
                // Increment first, so page 1 is followed by pages 2, 3 and so on; onRefresh resets
                // it to 1.
                ++pageIndex;
                requestPartyList(3, pageIndex);
            }
        });
        // The row callbacks are set on the adapter after setAdapter, and each listener keeps a
        // reference to this fragment.
        bindItemClicks();
        bindStatusListeners();
        bindDeleteListeners();
        bindOpenListeners();
        bindPromotionListeners();
        initScreen();
    }

    /**
     * Returns true only for the search IME action, so the keyboard's other actions keep their
     * default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchParties();
            return true;
        }
        return false;
    }

    /**
     * Builds six fixed filter entries. Picking one copies its title to the checkbox, unchecks it,
     * stores the entry's id in partyTypeId, shows loading status 4 and reloads page 1.
     */
    private void initScreen() {
        screenList = rootView.findViewById(R.id.listView);
        screenPanel = rootView.findViewById(R.id.ll_party_screen);
        screenCheck = rootView.findViewById(R.id.tv_screen);
        screenCheck.setOnCheckedChangeListener(new LuckDrawScreenCheckListener(this));
        screenPanel.setOnClickListener(this);
        screenEntities = new ArrayList<>();
        PartyScreenEntity screenEntity = new PartyScreenEntity("全部", "-1");
        PartyScreenEntity js = new PartyScreenEntity("待发布", "6");
        PartyScreenEntity sk = new PartyScreenEntity("未开奖", "8");
        PartyScreenEntity mx = new PartyScreenEntity("已开奖", "7");
        PartyScreenEntity free = new PartyScreenEntity("已屏蔽", "1");
        PartyScreenEntity cl = new PartyScreenEntity("已关闭", "3");
        screenEntities.add(screenEntity);
        screenEntities.add(js);
        screenEntities.add(sk);
        screenEntities.add(mx);
        screenEntities.add(free);
        screenEntities.add(cl);
        screenAdapter = new PartyScreenAdapter(getActivity(), screenEntities);
        screenList.setAdapter(screenAdapter);
        screenList.setOnItemClickListener((parent, view, position, id) -> {
            screenCheck.setText(screenEntities.get(position).getTitle());
            screenCheck.setChecked(false);
            partyTypeId = screenEntities.get(position).getId();
            loadingLayout.setStatus(4);
            pageIndex = 1;
            requestPartyList(3, pageIndex);
        });
    }

    private void searchParties() {
        // An empty box shows a toast and sends no request. The emptiness check uses the untrimmed
        // text, while the stored keyword is trimmed.
        if (CommonUtils.isEmpty(searchEdit.getText().toString())) {
            ToastUtils.show(getActivity(), "请输入搜索内容");
            return;
        }
        KeyboardUtils.hideKeyboard(getActivity());
        keyword = searchEdit.getText().toString().trim();
        if (loadingLayout != null) {
            loadingLayout.setStatus(4);
        }
        pageIndex = 1;
        requestPartyList(3, pageIndex);
    }

    public void bindPromotionListeners() {
        adapter.setGeneralizeCallback(new LotteryPartyClickListener(this));
    }

    public void bindOpenListeners() {
        adapter.setShareCallback(new LuckDrawOpenPageListener(this));
    }

    private void bindDeleteListeners() {
        adapter.setApplyCallback(new ItemActionListener2(this));
    }

    private void bindStatusListeners() {
        adapter.setTextActionCallback(new LuckDrawActionListener(this));
    }

    /**
     * Static entry point that forwards to deleteParty.
     */
    static void accessDeleteParty(LuckDrawFragment fragment, LuckDrawBean.PromotionListBean bean) {
        fragment.deleteParty(bean);
    }

    /**
     * Sends only the promotionId36, and LuckDrawDeleteCallback receives this fragment so it can
     * act on the result.
     */
    void deleteParty(LuckDrawBean.PromotionListBean bean) {
        DeletePromotionRequest request = new DeletePromotionRequest();
        request.send(bean.getPromotionId36(), new LuckDrawDeleteCallback(this));
    }

    /**
     * The same state string goes to the request and to LuckDrawStateCallback, so the callback
     * knows which state was sent.
     */
    void updateState(String state, LuckDrawBean.PromotionListBean bean) {
        UpdatePromotionStateRequest request = new UpdatePromotionStateRequest();
        request.send(state, bean.getPromotionId36(), new LuckDrawStateCallback(this, state));
    }

    static final String TAG = "gg";

    /**
     * Every branch resets pageIndex to 1 and requests page 1 with status 3.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("UPDATE_ALL_PARTY")) {
                pageIndex = 1;
                requestPartyList(3, 1);
            } else {
                String isLogin = intent.getStringExtra("isLogin");
                if (isLogin.equals("0")) {//未登录
                    pageIndex = 1;
                    requestPartyList(3, 1);
                } else {
                    pageIndex = 1;
                    requestPartyList(3, 1);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the activity on which initViews registered the receiver.
        getActivity().unregisterReceiver(loginReceiver);
    }

    private void bindItemClicks() {
        adapter.setCauseCallback(new ScrollToItemListener(this));
    }

    /**
     * Shows status 4 at once and again on each reload. A reload requests page 1 only when a user
     * id is set.
     */
    private void initLoadingLayout() {
        loadingLayout = rootView.findViewById(R.id.layout_loading);
        if (loadingLayout != null) {
            loadingLayout.setStatus(4);
        }
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (loadingLayout != null) {
                    loadingLayout.setStatus(4);
                }
                if (CommonUtils.isNotEmpty(AppConfig.getUserId())) {
                    pageIndex = 1;
                    requestPartyList(3, pageIndex);
                }
            }
        });
    }

    /**
     * The pageIndex parameter shadows the field, so the callback receives the page that was
     * requested, which may differ from the field's value when the reply arrives.
     */
    void requestPartyList(int status, int pageIndex) {
        PromotionListRequest request = new PromotionListRequest();
        request.send(status, pageIndex, keyword, partyTypeId, new LuckDrawListCallback(this, pageIndex));
    }

    /**
     * A tap on the panel backdrop hides the panel and unchecks the filter. For tv_screen, the
     * checkbox and the panel are switched together in opposite directions.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_party_screen:
                screenPanel.setVisibility(View.GONE);
                screenCheck.setChecked(false);
                break;
            case R.id.tv_screen:
                if (screenCheck.isChecked()) {
                    screenCheck.setChecked(false);
                    screenPanel.setVisibility(View.VISIBLE);
                } else {
                    screenCheck.setChecked(true);
                    screenPanel.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Unchecks the filter when the fragment stops being visible to the user. The null check covers
     * calls made before the views exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (screenCheck != null) {
                screenCheck.setChecked(false);
            }
        }
    }
}

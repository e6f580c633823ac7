/*
 * Shows a list of promotions with pull-to-refresh, load-more, keyword search and a state filter.
 * The fragment holds the shared state that the separate listener and callback classes read and
 * change: promotionList, pageIndex, keyword, promotionState, the adapter and the views.
 * loadPromotions sends the current keyword and filter and hands the page number to
 * PromotionListCallback2. deletePromotion and togglePromotionState send single-item changes whose
 * callbacks broadcast UPDATE_ALL_PARTY, an action this fragment's receiver is registered for.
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
import com.belnevex.hdb.utils.KeyboardUtils;
import com.belnevex.hdb.utils.ToastUtils;
import com.belnevex.hdb.view.ClearEditText;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.ScrollListView;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;
import com.belnevex.pro.hudongba.adapter.H5ListAdapter;
import com.belnevex.pro.hudongba.adapter.PartyScreenAdapter;
import com.belnevex.pro.hudongba.entity.PartyScreenEntity;
import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.request.DeletePromotionRequest;
import com.belnevex.pro.hudongba.request.PromotionListRequest;
import com.belnevex.pro.hudongba.request.UpdatePromotionStateRequest;
import com.belnevex.pro.hudongba.utils.PageTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：营销管理-H5类型列表fragment
 */
public class PromotionListFragment2 extends BaseFragment implements View.OnClickListener{
    View rootView;
    XRecyclerView recyclerView;
    H5ListAdapter adapter;
    /**
     * The single list shared by the callbacks and the adapter. It is created anew in initView, so
     * a rebuilt view starts empty.
     */
    List<SignUpBean.PromotionListBean> promotionList;

    static final String TAG = "fc";

    LoadingLayout loadingLayout;
    /**
     * The page last requested. search and ReloadListener2 reset it to 1 so the callback replaces
     * the list instead of appending.
     */
    int pageIndex = 1;
    /**
     * The empty string and "-1" below are the defaults PromotionListCallback2 tests to tell an
     * unfiltered empty list from a filtered one.
     */
    String keyword = "";
    String promotionState = "-1";

    private PageTrackHelper helper;

    private ClearEditText searchEditText;
    LinearLayout screenLayout; // 搜索和筛选栏
    private ScrollListView screenListView; // 筛选栏
    private PartyScreenAdapter screenAdapter; // 筛选栏adapter
    List<PartyScreenEntity> screenEntities; // 筛选栏的数据
    LinearLayout partyScreenLayout; // 筛选栏布局
    CheckBox screenCheckBox; // 筛选栏tv
    /**
     * The receiver is registered with the activity in initView and unregistered in onDestroyView.
     * Those two calls must stay paired.
     */
    private BroadcastReceiver receiver = new LoginStatusReceiver(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so keyword, promotionState and
        // pageIndex persist. onCreateView still runs again and rebuilds the views and the list.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.marketing_h5_layout, null);
        // The view must be inflated and stored in rootView first, because initLoading and
        // initScreenFilter look up their views through rootView.
        initView(rootView);

        helper = new PageTrackHelper();
        helper.init(getActivity());

        return rootView;
    }

    private void initView(View view) {
        promotionList = new ArrayList<>();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("isLogin.action");
        intentFilter.addAction("UPDATE_ALL_PARTY");
        // Registration needs a non-null activity. Every pass through onCreateView registers the
        // receiver once, matched by the unregister in onDestroyView.
        getActivity().registerReceiver(receiver, intentFilter);

        // This must run before the first request, because both the result and error paths use
        // loadingLayout.
        initLoading();
        recyclerView = (XRecyclerView) view.findViewById(R.id.marketing_h5_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        screenLayout = (LinearLayout) view.findViewById(R.id.layout_screen);

        searchEditText = (ClearEditText) view.findViewById(R.id.et_find_search);
        searchEditText.addTextChangedListener(new SearchKeywordWatcher(this)); // 搜索输入的关键字
        // Only the keyboard's search action triggers a search and is consumed. Other actions
        // return false so default handling still runs.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });

        // Without a stored user id no request is sent, and the layout keeps the loading status set
        // by initLoading.
        if (CommonUtils.isNotEmpty(AppConfig.getUserId())) {
            loadPromotions(1, 1);
        }

        // The list callback uses the adapter, so it must be created before the first response is
        // handled.
        adapter = new H5ListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setPosterCallback(new PromotionOpenListener(this));

        adapter.setOnItemClickListener(new PromotionItemClickListener4(this));

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new RefreshLoadMoreListener(this));

        // Each bind method hands the adapter one listener wrapping this fragment. The adapter must
        // already exist when they run.
        bindShareCallback();
        bindEditCallback();
        bindCopyCallback();
        bindItemCallback();
        bindItemMenu();

        initScreenFilter(); // 筛选栏初始化
    }

    // 筛选栏初始化
    private void initScreenFilter() {
        screenListView = (ScrollListView) rootView.findViewById(R.id.listView); // 筛选栏
        partyScreenLayout = (LinearLayout) rootView.findViewById(R.id.ll_party_screen); // 筛选栏布局
        screenCheckBox = (CheckBox) rootView.findViewById(R.id.tv_screen); // 筛选
        screenCheckBox.setOnCheckedChangeListener(new ScreenCheckListener(this)); // 筛选栏tv的选中监听

        partyScreenLayout.setOnClickListener(this);

        screenEntities = new ArrayList<>();
        // Each entry pairs a label with a state code. The first, "-1", matches the default
        // promotionState.
        PartyScreenEntity entity1 = new PartyScreenEntity("全部", "-1");
        PartyScreenEntity entity2 = new PartyScreenEntity("待发布", "6");
        PartyScreenEntity entity3 = new PartyScreenEntity("进行中", "4");
        PartyScreenEntity entity4 = new PartyScreenEntity("已屏蔽", "1");
        PartyScreenEntity entity5 = new PartyScreenEntity("已下架", "3");

        screenEntities.add(entity1);
        screenEntities.add(entity2);
        screenEntities.add(entity3);
        screenEntities.add(entity4);
        screenEntities.add(entity5);

        screenAdapter = new PartyScreenAdapter(getActivity(), screenEntities);
        screenListView.setAdapter(screenAdapter);
        screenListView.setOnItemClickListener(new ScreenItemClickListener3(this)); // 点击筛选栏 item 事件
    }

    // search keywords from et_find_search
    private void search() {
        if (CommonUtils.isEmpty(searchEditText.getText().toString())) {
            ToastUtils.show(getActivity(), "请输入搜索内容");
            return;
        }
        KeyboardUtils.hideKeyboard(getActivity());
        // The keyword is read when loadPromotions builds the request, so it is set first.
        // Resetting pageIndex to 1 makes the callback clear old results.
        keyword = searchEditText.getText().toString().trim();
        if (loadingLayout != null) {
            loadingLayout.setStatus(4); // 加载中
        }
        pageIndex = 1;
        loadPromotions(1, pageIndex);
    }

    public void bindItemMenu() {
        adapter.setGeneralizeCallback(new PromotionStatusClickListener(this));
    }

    public void bindItemCallback() {
        adapter.setApplyCallback(new PromotionActionListener(this));
    }

    private void bindCopyCallback() {
        adapter.setCauseCallback(new PromotionCauseListener(this));
    }

    private void bindEditCallback() {
        adapter.setTextActionCallback(new PromotionItemClickListener3(this)); // 弹出活动管理菜单
    }

    private void bindShareCallback() {
        adapter.setShareCallback(new ItemShareClickListener(this));
    }

    private void initLoading() {
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.layout_loading);
        if (loadingLayout != null) {
            loadingLayout.setStatus(4); // 加载中
        }
        // This is called even when the lookup returns null, so the layout id must exist in
        // marketing_h5_layout.
        loadingLayout.setOnReloadListener(new ReloadListener2(this));
    }

    /**
     * The parameter shadows the pageIndex field. keyword and promotionState are read at send time,
     * and the callback receives the page to choose between replacing and appending.
     */
    void loadPromotions(int type, int pageIndex) {
        PromotionListRequest request = new PromotionListRequest();
        request.send(type, pageIndex,keyword,promotionState, new PromotionListCallback2(this,pageIndex));
    }

    /**
     * The promotion is identified only by promotionId36; the result goes to DeleteCallback.
     */
    void deletePromotion(SignUpBean.PromotionListBean promotion) {
        DeletePromotionRequest request = new DeletePromotionRequest();
        request.send(promotion.getPromotionId36(), new DeleteCallback(this));
    }

    /**
     * state travels to both the request and the callback, so the toast text follows the value that
     * was sent.
     */
    void togglePromotionState(String state, SignUpBean.PromotionListBean promotion) {
        UpdatePromotionStateRequest request = new UpdatePromotionStateRequest();
        request.send(state, promotion.getPromotionId36(), new ToggleStatusCallback(this, state));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView. An activity-less fragment would throw here.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v) {
        // Tapping the filter overlay hides it and unchecks the filter checkbox.
        switch (v.getId()) {
            case R.id.ll_party_screen:
                partyScreenLayout.setVisibility(View.GONE);
                screenCheckBox.setChecked(false);
                break;
            case R.id.tv_screen: // 筛选
                if (screenCheckBox.isChecked()) {
                    screenCheckBox.setChecked(false);
                    partyScreenLayout.setVisibility(View.VISIBLE);
                } else {
                    screenCheckBox.setChecked(true);
                    partyScreenLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 监听页面来回切换监听，当切换到其他页面时  取消选中状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may be called before onCreateView, when screenCheckBox is still null, hence the
        // check.
        if (!isVisibleToUser && screenCheckBox != null) {
            screenCheckBox.setChecked(false);
        }
    }
}

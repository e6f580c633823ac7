/*
 * Searchable, filterable, paged promotion list shared by its subclasses. onCreateView binds the
 * views and registers the receiver, builds the fixed filter list and takes the subclass adapter;
 * it loads page 1 only when a user id is stored. Every reload goes through loadData, which sends
 * type(), the page, keyword and promotionId. showPage then replaces or extends promotionList and
 * sets the empty, search-bar and no-more states, while showError shows the error state. Subclasses
 * and SearchKeywordWatcher change keyword, promotionId and page before calling loadData.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.publish.model.PublishActivityDialog;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.KeyboardUtils;
import com.belnevex.hdb.utils.ToastUtils;
import com.belnevex.hdb.view.ClearEditText;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;
import com.belnevex.pro.hudongba.adapter.PartyScreenAdapter;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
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
 * 营销管理中一类活动的列表（拼团、裂变）：搜索、按状态筛选、下拉刷新与加载更多。
 * <p>
 * Put up/take down and delete go to the server; their success broadcasts UPDATE_ALL_PARTY, on
 * which every list of the host reloads its first page. A subclass makes the row adapter and
 * sets the row, refresh and filter listeners in createAdapter, which runs after the views exist.
 */
abstract class PromotionTabFragment extends BaseFragment {

    View rootView;
    LoadingLayout loadingLayout;
    XRecyclerView recyclerView;
    /** The adapter gets this list; page 1 replaces it, later pages are appended. */
    List<LuckDrawBean.PromotionListBean> promotionList;
    /** 搜索与筛选栏 */
    LinearLayout searchLayout;
    /** 筛选项，随 screenToggle 的选中显示 */
    LinearLayout screenLayout;
    CheckBox screenToggle;
    ListView screenListView;
    List<PartyScreenEntity> screenList;
    PartyScreenAdapter screenAdapter;
    /**
     * Empty means no keyword. The search action stores the trimmed text here, and
     * SearchKeywordWatcher resets it when the box is cleared.
     */
    String keyword = "";
    /** 选中的筛选项，"-1" 全部 */
    String promotionId = "-1";
    /**
     * Callers set this to 1 before every first-page load; load more in the subclass increments it.
     */
    int page = 1;
    /** Set when another screen covers the list. */
    private boolean left;
    /**
     * Kept from createAdapter so showPage can hand it the list.
     */
    private BaseRecyclerAdapter listAdapter;
    /**
     * Any "isLogin.action" or "UPDATE_ALL_PARTY" broadcast restarts the list at page 1, keeping
     * the current keyword and filter.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            loadData(type(), 1);
        }
    };

    /** 列表类型：4 拼团，7 裂变 */
    abstract int type();

    abstract BaseRecyclerAdapter createAdapter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance and its fields survive a configuration change of the host activity.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.marketing_luck_draw_layout, null);
        promotionList = new ArrayList<>();
        IntentFilter filter = new IntentFilter("isLogin.action");
        filter.addAction("UPDATE_ALL_PARTY");
        getActivity().registerReceiver(receiver, filter);
        loadingLayout = rootView.findViewById(R.id.layout_loading);
        // Status 4 is set before each first-page request, here and on reload and search.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(v -> {
            loadingLayout.setStatus(4);
            page = 1;
            loadData(type(), 1);
        });
        recyclerView = rootView.findViewById(R.id.marketing_luckDraw_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        searchLayout = rootView.findViewById(R.id.layout_screen);
        ClearEditText searchEdit = rootView.findViewById(R.id.et_find_search);
        searchEdit.addTextChangedListener(new SearchKeywordWatcher(this));
        // Only the keyboard's search action is handled; other actions return false so the default
        // handling runs. A blank box shows a toast and keeps the old keyword. Otherwise the
        // keyboard closes and page 1 loads with the trimmed text.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            if (CommonUtils.isEmpty(searchEdit.getText().toString())) {
                ToastUtils.show(getActivity(), "请输入搜索内容");
                return true;
            }
            KeyboardUtils.hideKeyboard(getActivity());
            keyword = searchEdit.getText().toString().trim();
            loadingLayout.setStatus(4);
            page = 1;
            loadData(type(), 1);
            return true;
        });
        screenLayout = rootView.findViewById(R.id.ll_party_screen);
        // Tapping screenLayout itself unchecks the toggle, which hides the layout through the
        // listener set in createAdapter.
        screenLayout.setOnClickListener(v -> screenToggle.setChecked(false));
        screenToggle = rootView.findViewById(R.id.tv_screen);
        // Filter items in display order. The second value of each is sent as promotionId, with
        // "-1" for all.
        screenList = Arrays.asList(new PartyScreenEntity("全部", "-1"), new PartyScreenEntity("待发布", "6"),
                new PartyScreenEntity("进行中", "4"), new PartyScreenEntity("已屏蔽", "1"),
                new PartyScreenEntity("已关闭", "3"));
        screenAdapter = new PartyScreenAdapter(getActivity(), screenList);
        screenListView = rootView.findViewById(R.id.listView);
        screenListView.setAdapter(screenAdapter);
        // createAdapter runs only after every view above is bound, since subclasses set listeners
        // on recyclerView, screenListView and screenToggle.
        listAdapter = createAdapter();
        recyclerView.setAdapter(listAdapter);
        // Without a stored user id nothing loads here. A later "isLogin.action" broadcast or a
        // return to the screen loads page 1.
        if (CommonUtils.isNotEmpty(AppConfig.getUserId())) {
            loadData(type(), 1);
        }
        new PageTrackHelper().init(getActivity());
        return rootView;
    }

    /**
     * The page parameter shadows the field, so each callback uses the page it asked for; a late
     * page-1 answer still replaces the list. Both error kinds end in showError.
     */
    void loadData(int type, int page) {
        new PromotionListRequest().send(type, page, keyword, promotionId, new ApiCallback<String>() {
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
            // hasNextPage is read from the raw JSON. A result without it throws before the list
            // changes, so the list and indicators stay as they were.
            String hasNextPage = new JSONObject(result).getString("hasNextPage");
            LuckDrawBean bean = new Gson().fromJson(result, LuckDrawBean.class);
            // Page 1 replaces the list and later pages append: after pages 1 and 2 of 10 rows
            // each, the adapter holds 20.
            if (page == 1) {
                promotionList.clear();
            }
            promotionList.addAll(bean.getPromotionList());
            listAdapter.setAndNotifyData(promotionList);
            // With no search and no filter an empty list means nothing is published yet.
            boolean searched = !"".equals(keyword) || !"-1".equals(promotionId);
            // The search bar hides only for an unfiltered empty list, so after a search with no
            // hits it stays and the search can be cleared.
            searchLayout.setVisibility(promotionList.isEmpty() && !searched ? View.GONE : View.VISIBLE);
            if (promotionList.isEmpty()) {
                loadingLayout.setEmptyText(searched ? "没有搜索到相关信息" : "你还没有发布活动");
                loadingLayout.setEmptyButton(searched ? "" : "马上发布", v -> {
                    AppConfig.publishFrom = "1";
                    new PublishActivityDialog(getActivity(), rootView, -1, "1").setDismissCallback(dialog -> {
                    }).show();
                });
                loadingLayout.setEmptyImage(R.drawable.empty3);
            }
            // 1 is set for an empty list and 0 when rows exist.
            loadingLayout.setStatus(promotionList.isEmpty() ? 1 : 0);
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            // "0" turns load more off; any other value keeps it on.
            recyclerView.setNoMore("0".equals(hasNextPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both refresh and load more are ended, so whichever gesture started the request stops. Load
     * more is marked failed.
     */
    private void showError() {
        loadingLayout.setStatus(3);
        recyclerView.refreshComplete();
        recyclerView.loadMoreFailed();
        searchLayout.setVisibility(View.GONE);
    }

    /**
     * @param state "1" 开启，"0" 关闭
     */
    void updateState(String state, LuckDrawBean.PromotionListBean promotion) {
        // A state of "0" reports 已关闭 on success; anything else reports 已开启.
        new UpdatePromotionStateRequest().send(state, promotion.getPromotionId36(),
                new MarketingListFragment.ChangeCallback(this, "0".equals(state) ? "已关闭" : "已开启", "提示"));
    }

    void deletePromotion(LuckDrawBean.PromotionListBean promotion) {
        new DeletePromotionRequest().send(promotion.getPromotionId36(),
                new MarketingListFragment.ChangeCallback(this, "删除成功", "删除提示"));
    }


    /**
     * 在原因图标处显示被屏蔽的原因；图标下方放不下这一行时列表先上滚这一行的高度
     */
    static void showCause(Fragment fragment, XRecyclerView list, ImageView causeImage, LinearLayout row, String cause) {
        // Only the icon's on-screen top and the row's height are used.
        Rect icon = new Rect();
        causeImage.getGlobalVisibleRect(icon);
        Rect rowRect = new Rect();
        row.getHitRect(rowRect);
        int height = rowRect.bottom - rowRect.top;
        // If the space below the icon, minus 80, is smaller than one row, the list scrolls up one
        // row and the popup is placed a row higher. Example: display 1920, icon.top 1700, row 200
        // gives 1920 - 1700 - 80 = 140, which is less than 200, so the list scrolls 200 and the
        // popup goes to 1500. With icon.top 1400, 440 remains and the popup goes to 1400.
        if (fragment.getActivity().getWindowManager().getDefaultDisplay().getHeight() - icon.top - 80 < height) {
            list.smoothScrollBy(0, height);
            DialogUtils.showCausePopup(fragment.getActivity(), icon.top - height, cause);
        } else {
            DialogUtils.showCausePopup(fragment.getActivity(), icon.top, cause);
        }
    }

    /** Back from another screen (the editor after 立即发布), the first page is loaded again. */
    @Override
    public void onResume() {
        super.onResume();
        // left is false on the first resume, so creation does not load twice.
        if (left) {
            left = false;
            page = 1;
            loadData(type(), 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        left = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, while screenToggle is still null. Hiding the
        // tab closes its open filter.
        if (!isVisibleToUser && screenToggle != null) {
            screenToggle.setChecked(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreateView.
        getActivity().unregisterReceiver(receiver);
    }
}

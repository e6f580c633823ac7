/*
 * Shows weekend parties for one area, filtered by a date choice. A first-page load goes through
 * loadFirstPage and WeekendRefreshCallback, which clears the list first. A refresh goes through
 * refreshData and WeekendLoadCallback, which keeps the old items until new ones arrive. Later
 * pages come from loadNextPage and WeekendLoadMoreCallback. These callbacks and the listeners
 * write straight into the fragment's package-visible fields: adapter, recyclerView, loadingLayout,
 * pageIndex, refreshState, lastRefreshTime and handler. For each area, the last first page is
 * cached in preferences as JSON and shown at once before a fresh request.
 */
package com.belnevex.hdb.cityparty;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.api.service.WeekendPartyApi;
import app.api.service.result.entity.WeekendPartyEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.WeekendPartyAdapter;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.templatecache.event.RefreshEvent;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.WeekScreenDialog;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeekendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the next page number to ask for. It is set to 2 after a first page whose pageType is
     * "1", reset to 1 when there are no more pages, and raised by one per successful load-more.
     */
    public int pageIndex = 1;
    protected Context context;
    /**
     * WeekendLoadCallback posts onto this handler when it holds back the end of the first refresh.
     */
    Handler handler = new Handler();

    WeekendPartyAdapter adapter;
    XRecyclerView recyclerView;
    LoadingLayout loadingLayout;
    /**
     * Stamped by WeekendRefreshListener.onRefresh, so WeekendLoadCallback can measure how long the
     * refresh animation has run.
     */
    long lastRefreshTime = 0;

    /**
     * Nothing shown here resets this to 0, so the minimum animation time applies only to the first
     * refresh in this fragment's lifetime.
     */
    int refreshState = 0;// 首次下拉刷新结束后置为 1

    /**
     * Sent with every request. It also suffixes the preference key of the cached list, so each
     * area has its own cache.
     */
    String areaId = "";
    private String fromeAd = "0";

    private String fromHot;

    /**
     * Kept after the first read, so readArguments runs only once even when onCreateView runs
     * again.
     */
    private Bundle arguments = null;

    private int curItem = -1;
    private String modelId;
    ImageView weekIcon;
    /**
     * Stays true until a first-page load starts or a cached list is shown. While it is true,
     * updateData reloads an empty list for the same area.
     */
    private boolean needsReload = true;
    /**
     * "-1" means the whole weekend. "1" to "4" are set by showScreenDialog. The value goes with
     * every request.
     */
    private String dateFilter = "-1";
    private ImageView screenButton;
    private String channelName;
    /**
     * Kept across view recreation, so inflating, initViews and setupList run only once.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.onPageResume();
        if (PreferenceUtils.getBoolean(getActivity(), "isfromweb", false)) {
            PreferenceUtils.putBoolean(getActivity(), "isfromweb", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Registered on every view creation and unregistered in onDestroyView, so the two calls
        // stay paired.
        EventBus.getDefault().register(this);
        if (arguments == null) {
            arguments = getArguments();
            readArguments(arguments);
        }
        // initViews must run before setupList, because setupList uses recyclerView and
        // loadingLayout.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_weekend, null);
            initViews(rootView);
            setupList();
        } else {
            // When the view is reused, the loading layout comes back if the saved channel id
            // (default "201") no longer matches areaId.
            if (!PreferenceUtils.getString(getActivity(), "app_channel_id", "201").equals(areaId)) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }

        registerHomeKeyListener();
        return rootView;
    }

    /**
     * Returns early when the area and city are unchanged and the list is not empty. It also
     * returns early when there is no adapter or when no reload is needed. Example: same area, same
     * city, an empty list and needsReload true leads to a reload. channelName is assigned only at
     * the end, so the check compares against the previous city.
     */
    @Override
    public void updateData(String areaId, String cityName) {
        if (!isAdded()) return;
        if (areaId.equals(this.areaId) &&
                cityName.equals(this.channelName) &&
                ((adapter == null || adapter.getList().size() > 0) || !needsReload)) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        this.areaId = areaId;

        String jsonListC = PreferenceUtils.getString(context, "weekend_party_list_cacheNew680" + areaId, "");
        if (!CommonUtils.isEmpty(jsonListC)) {
            // pageType "0" sets pageIndex to 1 and turns off load-more until the refresh started
            // by autoRefresh brings fresh data.
            renderList(JSON.parseArray(jsonListC, WeekendPartyEntity.class), "0");
            recyclerView.scrollTo(0, 0);
            recyclerView.autoRefresh();
            needsReload = false;
        } else {
            loadFirstPage();
        }
        this.channelName = cityName;
    }

    @Override
    public void scrollToHead() {
        if (recyclerView != null)
            recyclerView.scrollToPosition(0);
    }

    /**
     * Replaces the list without a request. An empty list shows the empty-state text with status 3.
     * pageType "1" leaves page 2 as the next to load, and any other value turns off load-more.
     */
    private void renderList(List<WeekendPartyEntity> list, String pageType) {
        if (list.size() > 0) {
            adapter.setAndNotifyData(list);
            recyclerView.refreshComplete();
            loadingLayout.setStatus(0);
        } else {
            loadingLayout.setErrorText("木有啊~");
            loadingLayout.setStatus(3);
        }
        if ("1".equals(pageType)) {
            pageIndex = 2;
        } else {
            pageIndex = 1;
            recyclerView.setNoMore(true);
        }
    }

    public void readArguments(Bundle arguments) {
        curItem = arguments.getInt("curItem", -1);
        modelId = arguments.getString("model_id");
        areaId = arguments.getString("areaId");
        fromHot = arguments.getString("fromHot");
        fromeAd = arguments.getString("fromeAd");
        // Setting "-1" here leaves the filter on the whole weekend when the fragment is opened
        // from an ad.
        if ("1".equals(fromeAd)) {
            dateFilter = "-1";
        }
    }

    public void initViews(View view) {
        screenButton = (ImageView) view.findViewById(R.id.iv_screen);
        screenButton.setOnClickListener(this);
        // The date filter button is hidden when the fragment was opened with fromHot "1".
        if (fromHot != null && fromHot.equals("1")) {
            screenButton.setVisibility(View.GONE);
        } else {
            screenButton.setVisibility(View.VISIBLE);
        }
        weekIcon = (ImageView) view.findViewById(R.id.iv_week);
        recyclerView = (XRecyclerView) view.findViewById(R.id.rv_home_hotparty);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The header row from DialogUtils sits above the party items. WeekendScrollListener shifts
        // positions by one to skip it.
        recyclerView.addHeaderView(DialogUtils.createHeaderView(context, modelId, true));

        recyclerView.setOnScrollListener(new WeekendScrollListener(this));

        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
        // The reload button of the loading layout repeats the first-page request.
        loadingLayout.setOnReloadListener(v -> WeekendFragment.this.onRetryClick(v));
    }

    private void onRetryClick(View view) {
        loadFirstPage();
    }

    /**
     * Creates the adapter and the listeners, then decides the first load. With fromHot "1", the
     * area and city name come from preferences, with defaults "201" and "北京", and page 1 is
     * requested. Otherwise, only the tab with curItem 0 loads now. It shows the cache for the area
     * and refreshes it if there is one, else it requests page 1. Other tabs load nothing here.
     */
    private void setupList() {
        adapter = new WeekendPartyAdapter(context);
        recyclerView.setAdapter(adapter);
        bindListeners();

        if ("1".equals(fromHot)) {
            areaId = PreferenceUtils.getString(getActivity(), "app_channel_id", "201");
            channelName = PreferenceUtils.getString(getActivity(), "app_channel_name", "北京");
            loadFirstPage();
        } else {

            if (needsReload && curItem == 0 && !"1".equals(fromHot)) {
                String jsonListC = PreferenceUtils.getString(context, "weekend_party_list_cacheNew680" + areaId, "");

                loadingLayout.setVisibility(View.VISIBLE);

                if (!CommonUtils.isEmpty(jsonListC)) {
                    renderList(JSON.parseArray(jsonListC, WeekendPartyEntity.class), "0");
                    recyclerView.autoRefresh();

                    needsReload = false;
                } else {
                    loadFirstPage();
                }
            }
        }

    }

    @Override
    public void updateHomeKey() {
        super.updateHomeKey();
        // Returning through the home key refreshes the current list.
        recyclerView.autoRefresh();
    }

    public void bindListeners() {
        // A tap on an item is reported with its position and then opens that party's URL.
        adapter.setItemClickListener((position, item) -> {
            trackItemClick(position, item);
        });

        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(new WeekendRefreshListener(this));
        adapter.setPageId(modelId);
        // The exposure listener gets modelId, the same page id given to the adapter just above.
        recyclerView.addOnScrollListener(new WeekendExposureListener(this, modelId));

    }

    private void trackItemClick(int position, WeekendPartyEntity item) {
        StatisticsUtils.onEvent("home_weekend_web");
        // AppConfig.statisticsParams is shared, so keys 3 and 4 are overwritten before each event.
        // Positions 0 to 4 are reported as "1" to "5", and every later position as "其他".
        AppConfig.statisticsParams.put(3, "周末".equals(dateFilter) ? "全部" : dateFilter);
        // Example: position 2 is sent as "3", and position 7 as "其他".
        AppConfig.statisticsParams.put(4, position < 5 ? (position + 1) + "" : "其他");

        StatisticsUtils.onEventParams(4, AppConfig.statisticsParams);
        CommonUtils.openUrl(context, item.partyUrl, "hdb_pos", "weekend","");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_screen:
                StatisticsUtils.onEvent("home_weekend_filter");
                showScreenDialog();
                break;
        }
    }

    /**
     * Maps the chosen title to a date filter code. An unknown title leaves dateFilter as it was.
     * It then requests page 1 with the filter and closes the dialog.
     */
    public void showScreenDialog() {
        final WeekScreenDialog dialog = new WeekScreenDialog(getActivity(), dateFilter);
        dialog.setOnSelectListener(screenTitle -> {
            switch (screenTitle) {
                case "周末":
                    dateFilter = "-1";
                    break;
                case "本周六":
                    dateFilter = "1";
                    break;
                case "本周日":
                    dateFilter = "2";
                    break;
                case "下周六":
                    dateFilter = "3";
                    break;
                case "下周日":
                    dateFilter = "4";
                    break;
            }
            loadFirstPage();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Returns when the fragment is not attached, since it uses the loading layout and the context.
     * The network error text is set before the request, so a failure shows it.
     * WeekendRefreshCallback then empties the list while the request runs.
     */
    private void loadFirstPage() {
        if (!isAdded()) return;
        loadingLayout.setErrorText("网络不给力哦");
        needsReload = false;
        // The page number is always "1". Paging from there is set by the callback.
        new WeekendPartyApi().getWeekendPartyList(areaId, "1", dateFilter, new WeekendRefreshCallback(this));

    }

    /**
     * Requests page 1 like loadFirstPage, but WeekendLoadCallback keeps the current items, ends
     * the pull animation and updates refreshState.
     */
    final void refreshData() {

        new WeekendPartyApi().getWeekendPartyList(areaId, "1", dateFilter, new WeekendLoadCallback(this));
    }

    public void loadNextPage() {
        WeekendPartyApi api = new WeekendPartyApi();
        // Ids already in the adapter go with the request, so they can be left out of the next
        // page.
        api.setExcludeIds(adapter.getInfoIds());
        // pageIndex is sent as it stands. Only the callback raises it, and only after a successful
        // page with pageType "1".
        api.getWeekendPartyList(areaId, pageIndex + "", dateFilter, new WeekendLoadMoreCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread. scrollType "1" brings the list back to the top. refreshType "3"
     * starts both first-page requests, and each callback writes the list, the cache and pageIndex
     * when it returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        String scrollType = event.scrollType;
        if (!CommonUtils.isEmpty(scrollType)) {
            if (scrollType.equals("1")) {
                recyclerView.setFocusable(true);
                recyclerView.scrollToPosition(0);
            }
        }
        String refresh = event.refreshType;
        if (CommonUtils.isNotEmpty(refresh) && refresh.equals("3")) {
            loadFirstPage();
            refreshData();

        }
    }
}

/*
 * Builds the home page's same-city list: a header with one ad, a tag grid and a members' area,
 * with the city's parties paged below. loadCity runs on the first build and on every city change.
 * It shows a cached first page when one exists and then refreshes it, or else requests page 1. In
 * both cases it reloads the members' groups. Requests go through LocalCityPartyService with a
 * callback that is given this fragment.
 */
package com.belnevex.hdb.cityparty;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import app.api.service.LocalCityPartyService;
import app.api.service.TagGroupSearchApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.HomeAdverEntity;
import app.api.service.result.entity.HomeDataEntity;
import app.api.service.result.entity.LocalCityInfoEntity;
import app.api.service.result.entity.PlusVipEntity;
import app.api.service.result.entity.TabListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.PartyListAdapter;
import com.belnevex.hdb.adapter.PlusVipAdapter;
import com.belnevex.hdb.adapter.TabGridAdapter;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ExposureTracker;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.view.xrecylerview.FullyLinearLayoutManager;
import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页同城活动：头部是广告、热门标签和会员专区，下面是当前城市的活动
 * <p>
 * A cached first page (prefs "local_party_list_cache" + city id) shows at once and is refreshed
 * in the background (LocalCityDelayedCallback); without a cache the first page loads with the
 * loading view (LocalCityFirstPageCallback).
 */
public class LocalCityPartyFragment extends BaseFragment implements OnLoadMoreListener {

    Context context;
    String cacheKeySuffix = "";
    String moreFlag;
    List<HomeDataEntity> partyList = new ArrayList<>();
    /**
     * Set to the current time each time refreshList sends a request.
     */
    long requestTime;
    /**
     * Reset to 0 by loadCity and raised on each pull refresh.
     */
    int retryCount = 0;
    Handler handler = new Handler();
    PartyListAdapter adapter;
    XRecyclerView recyclerView;
    View tipView;
    View errorView;
    View loadingView;
    List<String> idList = new ArrayList<>();
    String listJson;
    String pageTimes = "";
    int pageIndex = 1;

    /**
     * The area in use; loadCity sets it, and updateData compares new areas against it.
     */
    private String areaId;
    private View rootView;
    private View headerView;
    private PlusVipAdapter plusVipAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            context = getActivity();
            rootView = inflater.inflate(R.layout.fragment_local_city_party, container, false);
            tipView = rootView.findViewById(R.id.tv_tip);
            errorView = rootView.findViewById(R.id.tv_error);
            loadingView = rootView.findViewById(R.id.pb_loading);
            // A tap on the error view retries page 1 without using the cache.
            errorView.setOnClickListener(v -> loadFirstPage());
            recyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            headerView = inflater.inflate(R.layout.layout_local_city_header, recyclerView, false);
            RecyclerView plusList = (RecyclerView) headerView.findViewById(R.id.rv_plus_vip);
            plusList.setLayoutManager(new FullyLinearLayoutManager(context));
            plusVipAdapter = new PlusVipAdapter(context);
            plusVipAdapter.setChannelType("viparea");
            plusList.setAdapter(plusVipAdapter);
            recyclerView.addHeaderView(headerView);
            adapter = new PartyListAdapter(context);
            adapter.setListType("local_city");
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadingListener(this);
            recyclerView.addOnScrollListener(new ExposureTracker("同城活动"));
            // The first city is the saved channel id, or "201" when none is saved.
            loadCity(PreferenceUtils.getString(context, "app_channel_id", "201"));
        }
        registerHomeKeyListener();
        return rootView;
    }

    /**
     * 换城市后重新加载
     */
    @Override
    public void updateData(String areaId, String cityName) {
        if (rootView != null && !areaId.equals(this.areaId)) {
            // The old city's rows and ids are cleared before the new city loads.
            adapter.setAndNotifyData(new ArrayList<HomeDataEntity>());
            idList.clear();
            recyclerView.setNoMore(false);
            loadCity(areaId);
        }
    }

    private void loadCity(String areaId) {
        this.areaId = areaId;
        // Example: area "201" reads the cache at key "local_party_list_cache201", so each city has
        // its own cache.
        cacheKeySuffix = areaId;
        retryCount = 0;
        LocalCityInfoEntity cache = (LocalCityInfoEntity) PreferenceUtils.getSerializable(context,
                "local_party_list_cache" + cacheKeySuffix, null);
        // A cache with no parties counts as missing, and page 1 is then requested through the
        // first-page path.
        if (cache != null && cache.partyList.size() > 0) {
            showHeaderData(cache.adList, cache.tabList);
            // The cached rows go into partyList as well as into the adapter.
            partyList.addAll(cache.partyList);
            adapter.setAndNotifyData(cache.partyList);
            // refreshList records requestTime before asking for page 1 again.
            refreshList();
        } else {
            loadFirstPage();
        }
        // Runs whether or not a cache was found.
        loadPlusVipGroups();
    }

    private void loadFirstPage() {
        // Page 1 is requested with an empty page-times value.
        new LocalCityPartyService().requestPartyList(areaId, "1", "", new LocalCityFirstPageCallback(this));
    }

    private void refreshList() {
        requestTime = System.currentTimeMillis();
        new LocalCityPartyService().requestPartyList(areaId, "1", "", new LocalCityDelayedCallback(this));
    }

    /**
     * 会员专区的各标签组
     */
    private void loadPlusVipGroups() {
        // Only onComplete is overridden; other outcomes fall to ApiCallback's own methods.
        TagGroupSearchApi.requestGroups(areaId, new ApiCallback<PlusVipEntity>() {
            @Override
            public void onComplete(List<PlusVipEntity> list) {
                // Each answer replaces the whole members' area: clearAdapters runs first, then the
                // new list is set.
                plusVipAdapter.clearAdapters();
                plusVipAdapter.setAndNotifyData(list);
            }
        });
    }

    /**
     * 头部：广告（标题，点击打开广告页）和热门标签
     */
    void showHeaderData(List<HomeAdverEntity> adList, List<TabListEntity> tabList) {
        TextView adView = (TextView) headerView.findViewById(R.id.tv_ad);
        // Only the first ad is shown; an empty list hides the view.
        adView.setVisibility(adList.isEmpty() ? View.GONE : View.VISIBLE);
        if (!adList.isEmpty()) {
            final HomeAdverEntity ad = adList.get(0);
            adView.setText(ad.adTitle);
            adView.setOnClickListener(v -> CommonUtils.openUrl(context, ad.clickLink, "home_ad"));
        }
        ((GridView) headerView.findViewById(R.id.gv_tabs)).setAdapter(new TabGridAdapter(tabList, context));
    }

    @Override
    public void onRefresh() {
        // Pull refresh skips the cache and the loading view. It counts the retry, refreshes page 1
        // in the background and reloads the members' groups.
        retryCount++;
        refreshList();
        loadPlusVipGroups();
    }

    @Override
    public void onLoadMore() {
        // Load-more sends pageIndex and the pageTimes value along with the area.
        new LocalCityPartyService().requestPartyList(areaId, pageIndex + "", pageTimes, new LocalCityLoadMoreCallback(this));
    }

    @Override
    public void updateHomeKey() {
        super.updateHomeKey();
        // super scrolls to the top, then a pull refresh starts.
        recyclerView.autoRefresh();
    }

    @Override
    public void scrollToHead() {
        recyclerView.scrollToPosition(0);
    }
}

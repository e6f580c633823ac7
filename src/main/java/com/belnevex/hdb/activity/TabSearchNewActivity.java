/*
 * Shows the search tab: a three-column grid of search categories for the current city, with an
 * optional header view, loaded through SearchCategoryApi. The city id and name come from
 * preferences and are re-read when a city change broadcast arrives. Picking a city here, or coming
 * back from a category list with a new city, writes the city back, broadcasts home_city_change and
 * reloads the grid. A receiver also restyles the title bar on skin changes and refreshes the
 * header after a matching login.
 */
package com.belnevex.hdb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.SearchCategoryApi;
import app.api.service.result.entity.SearchEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.SearchAdapter2;
import com.belnevex.hdb.activity.search.HomeAllPartyNewActivity;
import com.belnevex.hdb.activity.search.HomeSearchPartyActivity;
import com.belnevex.hdb.base.BaseTabActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.SearchHeaderView;
import com.belnevex.hdb.view.uiview.HeaderAdapterWrapper;

import java.util.ArrayList;
import java.util.List;

public class TabSearchNewActivity extends BaseTabActivity implements View.OnClickListener {

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private CityChangeReceiver cityChangeReceiver;
    LoadingLayout loadingLayout;
    SearchAdapter2 searchAdapter;
    /**
     * 城市id,显示的名称
     */
    private String cityId, cityName;
    private TextView locationText;
    private RecyclerView recyclerView;
    private SearchHeaderView headerView;
    private LinearLayout titleLayout;
    private ImageView backArrow;
    private View searchBar;

    private boolean loaded = false;

    List<SearchEntity> searchResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_search_new);
        initViews();
        initAdapter();

        cityChangeReceiver = new CityChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only app_city_change is listened for. home_city_change, which this activity sends after
        // a city pick, is not in the filter, so its own broadcast does not trigger a second
        // reload.
        intentFilter.addAction("app_city_change");
        intentFilter.addAction("com.belnevex.hudongba.login.success");
        intentFilter.addAction("com.belnevex.hudongba.DOWN_LOAD_821");
        registerReceiver(cityChangeReceiver, intentFilter);
    }

    @Override
    protected void showMessage(String msg) {
        DialogUtils.showHint(this, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the isfromweb flag once it has been seen as true, so it no longer reads true
        // after this tab resumes.
        if (PreferenceUtils.getBoolean(this, "isfromweb", false)) {
            PreferenceUtils.putBoolean(this, "isfromweb", false);
        }
        // Restyles on every resume so a skin turned on or off while this tab was hidden takes
        // effect.
        updateTitleStyle();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(cityChangeReceiver);
    }

    private void initViews() {
        locationText = (TextView) findViewById(R.id.tv_location);
        loadingLayout = findViewById(R.id.layout_loading);
        loadingLayout.setOnReloadListener(new SearchReloadListener(this));
        searchBar = findViewById(R.id.ll_find_search);
        findViewById(R.id.layout_search_location).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.tv_home_search).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        titleLayout = (LinearLayout) findViewById(R.id.layout_title);
        backArrow = (ImageView) findViewById(R.id.iv_back_arrow);
    }

    private void updateTitleStyle() {
        if (CommonUtils.isSkinEnabled()) {
            titleLayout.setBackgroundDrawable(AppConfig.skinTitleBackground);
            locationText.setTextColor(getResources().getColor(R.color.white_color));
            backArrow.setImageResource(R.drawable.icon_white_down);
            searchBar.setBackgroundResource(R.drawable.bg_recommend_white_search);
        } else {
            titleLayout.setBackgroundResource(R.drawable.color_c1fff_8r);
            locationText.setTextColor(getResources().getColor(R.color.titlebar_title_color));
            backArrow.setImageResource(R.drawable.arrow_gary_down);
            searchBar.setBackgroundResource(R.drawable.bg_recommend_gary_search);
        }
    }

    private void initAdapter() {
        // Must run before loadSearchData below, which sends cityId, and before any category click,
        // which forwards cityId and cityName.
        loadCityFromPrefs();
        searchAdapter = new SearchAdapter2(this);
        // The recycler view is given this wrapper rather than searchAdapter, so the header view
        // added below is shown through it.
        HeaderAdapterWrapper headerAdapterWrapper = new HeaderAdapterWrapper(searchAdapter);
        headerView = new SearchHeaderView(this, "1");
        View headerViewLayout = headerView.getHeaderView();
        // A null header layout is skipped, and the grid then has no header.
        if (headerViewLayout != null) {
            headerAdapterWrapper.addHeaderView(headerViewLayout);
        }
        searchAdapter.setOnItemClickListener((view1, pos, entity1) -> {
            onCategoryClick(view1, pos, entity1);
        });

        recyclerView.setAdapter(headerAdapterWrapper);
        loadSearchData();
    }

    private void onCategoryClick(View view, int pos, SearchEntity entity) {
        // Passes the entity's parentId as category_id along with the current city. Request code
        // 10033 lets onActivityResult pick up a city changed inside that screen.
        Intent dest = new Intent(this, HomeAllPartyNewActivity.class);
        dest.putExtra("category_id", entity.parentId);
        dest.putExtra("category_name", entity.name);
        dest.putExtra("city_id", cityId);
        dest.putExtra("city_name", cityName);
        startActivityForResult(dest, 10033);
        StatisticsUtils.onEventValue("p_search_category", "category_name", entity.name);
    }

    private void loadCityFromPrefs() {
        // Falls back to id 201 and name 北京 when nothing is stored, and shows the name in the title
        // bar straight away.
        cityId = PreferenceUtils.getString(this, "app_channel_id", "201");
        cityName = PreferenceUtils.getString(this, "app_channel_name", "北京");
        locationText.setText(cityName);
    }

    final void loadSearchData() {
        // Each call sends a new request for the current cityId; SearchCategoryCallback, which is
        // given this activity, handles the result.
        new SearchCategoryApi().requestCategories(cityId, new SearchCategoryCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search_location:
                // Only the city picker is guarded by isFastClick; the search entries below are
                // not.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                StatisticsUtils.onEvent("p_search_choice_city");
                Intent intent = new Intent(this, AllCityListSelectActivity.class);
                // The picker receives the caller tag and the current cityId. Its result code 20034
                // is handled under request 20033.
                intent.putExtra("from", "TabSearchActivity").putExtra("cityId", cityId);
                startActivityForResult(intent, 20033);
                break;
            case R.id.iv_search:
            case R.id.tv_home_search:
                startActivity(new Intent(this, HomeSearchPartyActivity.class));
                StatisticsUtils.onEvent("search_box");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches treat result code 20034 the same way: store name and id in preferences,
        // update the label, broadcast home_city_change and reload the categories. They expect data
        // to be non-null whenever that code comes back.
        switch (requestCode) {
            case 10033:
                if (resultCode == 20034) {
                    cityName = data.getStringExtra("cityName");
                    cityId = data.getStringExtra("cityId");
                    PreferenceUtils.putString(this, "app_channel_name", cityName);
                    PreferenceUtils.putString(this, "app_channel_id", cityId);
                    //发送广播,切换首页
                    locationText.setText("" + cityName);
                    sendBroadcast(new Intent("home_city_change"));
                    //加载数据
                    loadSearchData();
                }
                break;
            case 20033:
                if (resultCode == 20034) {
                    cityName = data.getStringExtra("cityName");
                    cityId = data.getStringExtra("cityId");
                    PreferenceUtils.putString(this, "app_channel_name", cityName);
                    PreferenceUtils.putString(this, "app_channel_id", cityId);
                    //发送广播,切换首页
                    Intent cityIntent = new Intent("home_city_change");
                    sendBroadcast(cityIntent);
                    //加载数据
                    locationText.setText("" + cityName);
                    loadSearchData();
                }
                break;
            default:
                break;
        }
    }

    private class CityChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction is non-null here because only intents matching one of the three registered
            // actions are delivered.
            if (intent.getAction().equals("com.belnevex.hudongba.DOWN_LOAD_821")) {
                updateTitleStyle();
            } else if (intent.getAction().equals("app_city_change")) {
                // Takes the new city from preferences rather than from the intent, then reloads
                // the categories for it.
                loadCityFromPrefs();
                loadSearchData();
            } else if (intent.getAction().equals("com.belnevex.hudongba.login.success")) {
                String fromWhere = intent.getStringExtra("fromWhere");
                String tag = TabSearchNewActivity.class.getName();
                // Refreshes the header only when the fromWhere extra equals this class's full
                // name, so logins started elsewhere leave it alone; a missing extra never matches.
                if (headerView != null && tag.equals(fromWhere)) {
                    headerView.refresh();
                }
            }
        }
    }
}

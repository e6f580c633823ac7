/*
 * Lets the user pick a city from three ListViews built on AreaAdapter: the cities whose name
 * equals MainApplication.locationCity, the full list, and a search list that replaces the full
 * list while a keyword is typed. onCreate loads the cities, marks the one whose id came in as the
 * "cityId" extra, and hands this activity to separate listener and watcher classes. filterCities,
 * selectCity, hideKeyboard and finishSelect are the package-visible entry points open to them.
 */
package com.belnevex.hdb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.api.service.result.entity.AreaEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.R;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.adapter.AreaAdapter;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：按拼音首字母排列的全部城市，可按名称或拼音搜索；定位到的城市在最上面
 * <p>
 * The chosen city goes back with result 20034 and the extras "cityName" and "cityId". The city
 * list is the sorted one AllAreaRequest keeps (prefs "area_all_sort_list"), else the unsorted one
 * it has loaded.
 */
public class AllCityListSelectActivity extends BaseActivity {

    /** 从哪个页面进来："TabNewHomeActivity" 首页，"TabSearchActivity" 发现页 */
    String fromPage;
    /** 当前城市在列表中的位置 */
    int selectedIndex;
    /**
     * Backs the full city list. It holds the same AreaEntity objects as allCities, so the
     * isImgShow mark set in onCreate shows up in it.
     */
    AreaAdapter cityAdapter;
    /**
     * Reassigned in onCreate to the parsed pref list or a copy of AppConfig.allAreaList, so this
     * empty list is only seen before onCreate runs.
     */
    List<AreaEntity> allCities = new ArrayList<>();
    private AreaAdapter searchAdapter;
    private ListView cityList;
    private ListView searchList;
    private EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_city_list);
        initTitleBar("", "选择城市", "");
        fromPage = getIntent().getStringExtra("from");
        String json = PreferenceUtils.getString(this, "area_all_sort_list", "");
        allCities = CommonUtils.isEmpty(json) ? new ArrayList<>(AppConfig.allAreaList) : JSON.parseArray(json, AreaEntity.class);
        String cityId = getIntent().getStringExtra("cityId");
        List<AreaEntity> located = new ArrayList<>();
        // One pass does two jobs. It remembers the index of the city whose id equals the incoming
        // id and sets its isImgShow to "1". It also collects every city whose name equals the
        // located city. For ids [a, b, c] and cityId b, selectedIndex becomes 1. If nothing
        // matches, selectedIndex stays 0 and no city is flagged.
        for (int i = 0; i < allCities.size(); i++) {
            AreaEntity city = allCities.get(i);
            if (city.area_id.equals(cityId)) {
                selectedIndex = i;
                city.isImgShow = "1";
            }
            if (city.area_name.equals(MainApplication.locationCity)) {
                located.add(city);
            }
        }
        ListView locationList = (ListView) findViewById(R.id.lv_location);
        AreaAdapter locationAdapter = new AreaAdapter(this);
        locationAdapter.setAreas(located);
        locationList.setAdapter(locationAdapter);
        // The located-city list is hidden when no name matched, for example when locationCity is
        // not among the loaded cities.
        locationList.setVisibility(located.isEmpty() ? View.GONE : View.VISIBLE);
        locationList.setOnItemClickListener(new CityListItemClickListener(this));

        cityList = (ListView) findViewById(R.id.lv_city);
        cityAdapter = new AreaAdapter(this);
        cityAdapter.setAreas(allCities);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new CitySelectClickListener(this));
        cityList.setOnScrollListener(new CityListScrollListener(this));

        searchList = (ListView) findViewById(R.id.lv_search);
        searchAdapter = new AreaAdapter(this);
        // Starts empty; filterCities replaces its contents with each search.
        searchAdapter.setAreas(new ArrayList<AreaEntity>());
        searchList.setAdapter(searchAdapter);
        searchList.setOnItemClickListener(new CityItemTrackListener(this));

        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new CityListSearchWatcher(this));
    }

    /**
     * 选中城市：带着城市名和 id 返回
     */
    static void selectCity(AllCityListSelectActivity activity, AreaEntity city) {
        // Static and given the activity explicitly, so any holder of an AllCityListSelectActivity
        // can complete the pick. Result code 20034 and the "cityName" and "cityId" extras are the
        // same ones AllAreaListSelectActivity returns, so a caller can read both screens' results
        // alike.
        Intent intent = new Intent();
        intent.putExtra("cityName", city.area_name);
        intent.putExtra("cityId", city.area_id);
        activity.setResult(20034, intent);
        activity.finishSelect();
    }

    /**
     * 名称含关键字，或全拼、拼音首字母以关键字开头的城市；关键字为空时显示全部城市
     */
    void filterCities(String keyword, List<AreaEntity> cities) {
        // The key is trimmed and lower-cased once. Names only need to contain it, while spelling
        // and firstspelling must start with it. For example, key "bj" matches a city whose
        // firstspelling begins with "bj", and "北" matches any name containing 北.
        String key = keyword.trim().toLowerCase();
        List<AreaEntity> found = new ArrayList<>();
        for (AreaEntity city : cities) {
            // The empty-key test sits inside the loop, so a blank keyword gives an empty result
            // list. The full list then comes back through the visibility swap below.
            if (!key.isEmpty() && (city.area_name.contains(key) || (city.spelling != null && city.spelling.startsWith(key))
                    || (city.firstspelling != null && city.firstspelling.startsWith(key)))) {
                found.add(city);
            }
        }
        searchAdapter.setAreas(found);
        searchAdapter.notifyDataSetChanged();
        // Exactly one of the two lists is visible: the search results for a non-blank key, the
        // full list otherwise.
        searchList.setVisibility(key.isEmpty() ? View.GONE : View.VISIBLE);
        cityList.setVisibility(key.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void hideKeyboard() {
        DialogUtils.hideSoftInput(this);
    }

    /**
     * The keyboard is hidden first, then the activity closes with finishAnimRightOut.
     */
    void finishSelect() {
        hideKeyboard();
        finishAnimRightOut();
    }
}

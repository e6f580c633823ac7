/*
 * Lets the user type an address, runs an AMap POI search on each text change, lists the hits and
 * returns the picked one to the caller. Each edit calls searchPoi, whose result arrives in
 * onPoiSearched. That method fills entities through addPoiItem, moves center to the first hit and
 * draws the hits on the map; when nothing matched, it falls back to searchNearby around center.
 * The map uses this activity as its location source, so activate and deactivate start and stop
 * location work, and activate sends its start message to the handler. A tap on a list row ends the
 * activity with result code 10003 and the chosen place's fields as extras.
 */
package com.belnevex.pro.hudongba.activity.marketing.gaodemap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.api.service.result.entity.GaodeSearchEntity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 功能描述：搜索页面
 */

public class GaoDeSearchActivity extends BaseActivity implements TextWatcher, AMapLocationListener,
        LocationSource, PoiSearch.OnPoiSearchListener, PoiAdapter.OnItemClickListener {

    RecyclerView poiList;
    private MapView mapView;
    EditText searchInput;

    /**
     * Kept from activate and set back to null in deactivate.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Created lazily in activate, then destroyed and nulled in deactivate, so a later activate
     * builds a fresh one.
     */
    LocationManagerProxy locationClient;
    AMap aMap;
    /**
     * Replaced on every searchPoi call, so only the latest search is held, though each earlier one
     * still reports to this activity.
     */
    private PoiSearch poiSearch;
    private PoiAdapter poiAdapter;
    /**
     * Starts empty and is not assigned elsewhere in this class.
     */
    private String keyword = "";
    /**
     * The message activate posts to handler, either at once or after a delay that depends on the
     * network type.
     */
    protected final int locationMessage = 0x90;
    protected final int fallbackMessage = 0x91;
    boolean isLocating;

    /**
     * Rows shown in the list: cleared at the start of each successful keyword result and refilled
     * one POI at a time by addPoiItem.
     */
    List<GaodeSearchEntity> entities;
    /**
     * The point searchNearby searches around. It comes from the intent's lat/lon and moves to the
     * first hit of each non-empty keyword search.
     */
    private LatLng center = null;


    /**
     * LocationHandler gets a reference to this activity; onDestroy removes its pending messages,
     * so a delayed locationMessage is not handled after the activity is gone.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new LocationHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gao_de_search);
        // Created before initViews because the adapter is given this list there.
        entities = new ArrayList<>();
        initViews();
    }

    private void initViews() {
        initTitleBar("", "请输入定位地址", "");
        // Missing extras default to 0, so center becomes (0, 0) when the caller passes no
        // position.
        double locationLat = getIntent().getDoubleExtra("lat",0);
        double locationLng = getIntent().getDoubleExtra("lon",0);

        center = new LatLng(locationLat, locationLng);

        // The map view is created in code, and its lifecycle is forwarded in onResume, onPause,
        // onSaveInstanceState and onDestroy.
        mapView = new MapView(this);
        aMap = mapView.getMap();
        searchInput = (EditText) findViewById(R.id.search_tv);
        searchInput.addTextChangedListener(this);
        poiList = (RecyclerView) findViewById(R.id.recycler_searchPoi);
        poiList.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new PoiAdapter(this);
        // 设置数据
        poiAdapter.setItems(entities);
        poiAdapter.setOnItemClickListener(this);
        poiList.setAdapter(poiAdapter);
        poiAdapter.notifyDataSetChanged();
        // configureMap relies on aMap, which is set above.
        configureMap();
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        // ShowKeyboardTask runs once, 200 ms later, on the Timer's own thread rather than the UI
        // thread.
        Timer timer = new Timer();
        timer.schedule(new ShowKeyboardTask(this), 200);
    }


    private void configureMap() {
        // Registering this activity as the location source is what lets the map call activate and
        // deactivate.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        if (isLocating) {
        }
    }

    private void searchPoi(String keyword, String city) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);

        // Results come back to onPoiSearched because the listener set above is this activity.
        poiSearch.searchPOIAsyn();//异步poi查询
    }

    /**
     * The search text is empty, q is the type filter, and the area is the keyword field, not a
     * parameter. Results go to PoiSearchCallback, not onPoiSearched.
     */
    private void searchNearby(LatLng center, String q) {

        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        PoiSearch.Query query = new PoiSearch.Query("", q, keyword);
        // 设置每页最多返回多少条poiitem
        query.setPageSize(20);
        // Page 0 is the first page, so at most 20 nearby POIs are fetched.
        query.setPageNum(0);
        PoiSearch search = new PoiSearch(this, query);
        // Limits the search to a circle of radius 5000 around center.
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(center.latitude, center.longitude), 5000));
        search.setOnPoiSearchListener(new PoiSearchCallback(this));
        search.searchPOIAsyn();// 异步搜索
    }

    @Override
    protected void leftClick() {
        finish();
        overridePendingTransition(0, R.anim.push_buttom_out);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including one that empties the field, starts a new nationwide search with
        // the whole current text.
        searchPoi(s.toString(), "");
    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {//POI信息查询回调方法
        // Only code 0 rebuilds the list. Code 27 shows a toast, and any other code is ignored,
        // leaving the previous rows in place.
        if (rCode == 0) {
            // Clearing first keeps rows from the previous search from mixing with these.
            entities.clear();
            if (result != null && result.getQuery() != null) {
                List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                List<SuggestionCity> suggestionCities = result.getSearchSuggestionCitys();
                for (PoiItem poiItem : poiItems) {
                    addPoiItem(poiItem);
                }

                // 有数据
                if (entities.size() > 0) {
                    // For example, three hits put center at hit 0's point, so a later search with
                    // no hits looks around that place instead of the intent's position.
                    center = new LatLng(poiItems.get(0).getLatLonPoint().getLatitude(), poiItems.get(0).getLatLonPoint().getLongitude());
                    poiList.setVisibility(View.VISIBLE);
                } else {
                    // With no hits the list is hidden, and the pipe-separated category names are
                    // passed as the type filter of a nearby search around center.
                    searchNearby(center, "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|小区|酒店|餐饮|写字楼|大厦|展览馆|会馆");
                    poiList.setVisibility(View.GONE);
                }

                if (poiItems != null && poiItems.size() > 0) {
                    if (aMap == null) {
                        return;
                    }
                    // Old markers are cleared before the overlay draws the new hits and zooms the
                    // camera to fit all of them.
                    aMap.clear();

                    PoiOverlay overlay = new PoiOverlay(aMap, poiItems);
                    overlay.removeFromMap();
                    overlay.addToMap();
                    overlay.zoomToSpan();
                } else if (suggestionCities != null) {
                    suggestionCities.size();
                }
            }
        } else if (rCode == 27) {
            ToastUtils.show(this, getString(R.string.send_error_later));
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }

    /**
     * Copies one POI's title, snippet, coordinates and its province, city and area codes into a
     * new row, appends it to entities and notifies the adapter after each row.
     */
    public void addPoiItem(PoiItem poiItem) {
        GaodeSearchEntity poiInfo = new GaodeSearchEntity();
        poiInfo.name = poiItem.getTitle();
        poiInfo.district = poiItem.getSnippet();
        poiInfo.lat = poiItem.getLatLonPoint().getLatitude();
        poiInfo.lon = poiItem.getLatLonPoint().getLongitude();
        poiInfo.provincecode = poiItem.getProvinceCode();
        poiInfo.citycode = poiItem.getCityCode();
        poiInfo.districtcode = poiItem.getAdCode();
        entities.add(poiInfo);
        poiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int parent, GaodeSearchEntity entity) {
        // The result reuses the incoming "lat" and "lon" keys, plus address and code keys the
        // caller reads back.
        Intent intent = new Intent();
        intent.putExtra("lat", entity.lat);
        intent.putExtra("lon", entity.lon);
        intent.putExtra("addressName", entity.name);
        intent.putExtra("addressDistrict", entity.district);
        intent.putExtra("addressCity", entity.addressCity);
        intent.putExtra("citycode", entity.citycode);
        intent.putExtra("provincecode", entity.provincecode);
        intent.putExtra("locationCode", entity.districtcode);
        // Callers check for 10003; leftClick finishes without setting any result.
        setResult(10003, intent);
        finish();
        overridePendingTransition(0, R.anim.push_buttom_out);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Posts locationMessage to handler at once when there is no active network or while
        // isLocating, after 500 ms on Wi-Fi, after 1000 ms on mobile data, and not at all on any
        // other network type.
        locationListener = onLocationChangedListener;
        // getInstance runs only when no client is held, so repeated activate calls reuse one
        // client until deactivate.
        if (locationClient == null) {
            locationClient = LocationManagerProxy.getInstance((Activity) this);
        }
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (networkInfo == null || isLocating) {
            handler.sendEmptyMessage(locationMessage);
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            handler.sendEmptyMessageDelayed(locationMessage, 500);
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            handler.sendEmptyMessageDelayed(locationMessage, 1000);
        }
    }

    @Override
    public void deactivate() {
        // The null check lets this run even when activate never did, as happens when onPause calls
        // it on every pause.
        locationListener = null;
        if (locationClient != null) {
            locationClient.removeUpdates(this);
            locationClient.destroy();
        }
        locationClient = null;
    }


    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Location work stops on every pause, and onResume does not call activate itself.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any locationMessage still waiting from activate before the map view is destroyed.
        handler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
    }

}

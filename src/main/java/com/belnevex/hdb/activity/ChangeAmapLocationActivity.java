/*
 * Lets the user change the current location, either by searching for a place name or by taking a
 * fresh fix from the AMap location service. A tap on the "locate now" row calls startLocation,
 * which registers an AmapLocationListener. The first AMap fix releases the location proxy, stores
 * the city, coordinates and address in the shared MainApplication and AppConfig fields, and starts
 * an asynchronous reverse geocode. Search queries run through searchPoi, and ResultAdapter renders
 * GaodeSearchEntity rows for the list. Search text and row taps are handled by separate watcher
 * and click-listener classes that receive this activity.
 */
package com.belnevex.hdb.activity;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.api.service.result.entity.GaodeSearchEntity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.belnevex.hdb.R;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.ClearEditText;

import java.util.List;

public class ChangeAmapLocationActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    LinearLayout locationNowLayout;

    TextView locationNowText;

    private ClearEditText keywordsEditText;
    ListView searchListView;
    ResultAdapter resultAdapter;

    private LocationSource.OnLocationChangedListener mapListener;
    /**
     * Holds the running location proxy from startLocation until the first fix or teardown; null
     * means no request is active, and stopLocation and onDestroy check for that before releasing
     * it.
     */
    private LocationManagerProxy locationClient;
    private AmapLocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeamap_location);
        // initViews must run before initListeners, because the listeners are attached to the edit
        // text and list view that initViews looks up; the other order would hit null fields.
        initData();
        initViews();
        initListeners();

        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    private void initViews() {
        LinearLayout linearLayout_back = (LinearLayout) findViewById(R.id.layout_title_bar_back);
        linearLayout_back.setVisibility(View.VISIBLE);
        TextView mback = (TextView) findViewById(R.id.tv_title_bar_back_text);
        mback.setText(R.string.back);
        Button rightButton = (Button) findViewById(R.id.btn_title_bar_skip);
        rightButton.setVisibility(View.INVISIBLE);

        TextView titleText = (TextView) findViewById(R.id.tv_title_bar_title);
        titleText.setText("切换地址");

        locationNowLayout = (LinearLayout) findViewById(R.id.layout_getlocation_now);
        locationNowText = (TextView) findViewById(R.id.tv_location_now);
        locationNowLayout.setOnClickListener(this);
        keywordsEditText = (ClearEditText) findViewById(R.id.et_keywords);
        searchListView = (ListView) findViewById(R.id.searchlistview);

        linearLayout_back.setOnClickListener(this);
    }

    private void initListeners() {
        keywordsEditText.addTextChangedListener(new LocationSearchWatcher(this));
        searchListView.setOnItemClickListener(new LocationItemClickListener(this));
    }

    private void initData() {
    }

    /**
     * Starts an asynchronous POI search for the keyword, limited to the city held in
     * MainApplication.locationCity, and asks for the first page of at most 20 results. The result
     * is delivered to a PoiSearchListener built with this activity, so nothing is returned here.
     */
    public void searchPoi(final String key) {
        PoiSearch.Query query = new PoiSearch.Query(key, "", MainApplication.locationCity);// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearchListener(this));
        poiSearch.searchPOIAsyn();

    }

    /**
     * Drops the map callback, removes the activity's own updates, destroys the proxy if one
     * exists, and then nulls the reference so a later startLocation builds a fresh one.
     */
    public void stopLocation() {
        mapListener = null;
        if (locationClient != null) {
            locationClient.removeUpdates(this);
            locationClient.destroy();
        }
        locationClient = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_bar_back: //返回
                finishAnimRightOut();
                break;
            case R.id.layout_getlocation_now:
                // The status text is set after startLocation returns, so it also changes when
                // startLocation exits early because CommonUtils.canLocate refuses.
                startLocation(ChangeAmapLocationActivity.this);
                locationNowText.setText("正在定位中...");
                break;
        }

    }

    /**
     * Returns without doing anything when CommonUtils.canLocate says locating is not possible.
     * Otherwise it fetches the proxy and registers a new AmapLocationListener, replacing any
     * earlier listener reference.
     */
    public void startLocation(Context mApplicationContext) {

        if (!CommonUtils.canLocate(ChangeAmapLocationActivity.this)) {
            return;
        }
        locationClient = LocationManagerProxy.getInstance(mApplicationContext);
        // 设置定位监听
        locationListener = new AmapLocationListener();
        // Requests "lbs" updates at most every 5000 ms or every 10 metres of movement. The
        // listener stops the request itself after the first AMap fix.
        locationClient.requestLocationData("lbs", 5000L, 10.0F, locationListener);

    }

    /**
     * Receives the location callbacks for startLocation. Every platform-level callback only shows
     * a "location failed, tap to retry" toast; a real result arrives only through the AMapLocation
     * overload.
     */
    private class AmapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(Location location) {
            showToast("定位失败，点击重试",0);
        }

        @Override
        public void onProviderDisabled(String provider) {
            showToast("定位失败，点击重试",0);
            // Releases the proxy when the provider is turned off but leaves locationClient set, so
            // onDestroy will still call removeUpdates and destroy on it.
            locationClient.removeUpdates(this);
            locationClient.destroy();
        }

        @Override
        public void onProviderEnabled(String provider) {
            showToast("定位失败，点击重试",0);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            showToast("定位失败，点击重试",0);
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            aMapLocation.getCity();

            String gpsCity = aMapLocation.getCity();
            aMapLocation.getAddress();

            // Releases the proxy before using the result, so only the first fix is processed.
            // Nulling locationClient makes onDestroy skip a second release.
            locationClient.removeUpdates(this);
            locationClient.destroy();
            locationClient = null;
            CommonUtils.saveLocationCity(gpsCity);

            LatLng currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());// 获取经纬度
            // The reverse geocode runs asynchronously, so the AppConfig and MainApplication fields
            // below are written before its result arrives.
            reverseGeocode(currentLatLng);// 逆转换地址描述

            // The coordinates are stored as decimal strings, for example 31.2304 becomes
            // "31.2304".
            AppConfig.locationLat = String.valueOf(currentLatLng.latitude);
            AppConfig.locationLon = String.valueOf(currentLatLng.longitude);

            MainApplication.locationCity = aMapLocation.getCity();
            AppConfig.locationAddress = aMapLocation.getAddress();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the proxy if no fix has arrived yet, so the listener does not stay registered
        // after the activity is gone.
        if (locationClient != null) {
            locationClient.removeUpdates(locationListener);
            locationClient.destroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Converts the fix into an AMap services point and asks for its address within a 200 m radius.
     * The answer goes to a GeocodeSearchListener built with this activity.
     */
    public void reverseGeocode(final LatLng latlng) {
        LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearchListener(this));

        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200.0F,
                "autonavi");// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示坐标系
        geocoderSearch.getFromLocationAsyn(query);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the right-out finish animation but still returns the super result, so the
        // default back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAnimRightOut();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These interface callbacks on the activity itself are empty; startLocation registers the
     * inner AmapLocationListener, and that listener receives the updates.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    /**
     * Adapts a list of GaodeSearchEntity search results to rows that show the name and then the
     * district. The list is kept by reference, and getCount reads its size on each call.
     */
    public class ResultAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<GaodeSearchEntity> entities;
        private Context context;

        public ResultAdapter(Context context, List<GaodeSearchEntity> entities) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.entities = entities;
        }

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public Object getItem(int arg0) {
            return entities.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // Row ids are just positions, so they are not stable across changes to the list.
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // Inflates a row only when the list has no view to recycle, and caches both text views
            // in a ViewHolder tag so recycled rows skip findViewById.
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.route_inputs_search, null);
                mHolder.cityText = (TextView) convertView.findViewById(R.id.tv_city);
                mHolder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            final GaodeSearchEntity entity = entities.get(position);
            mHolder.cityText.setText(entity.name);
            // When the district is blank, the second line repeats the name, for example name "West
            // Lake" with an empty district shows "West Lake" on both lines.
            if (StringUtils.isBlank(entity.district)){
                mHolder.addressText.setText(entity.name);
            } else {
                mHolder.addressText.setText(entity.district);
            }
            return convertView;
        }

        class ViewHolder {
            private TextView cityText;
            private TextView addressText;
        }
    }
}

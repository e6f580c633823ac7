/*
 * Lets the user pick a place on an AMap 2D map and returns its coordinates and address to the
 * caller through setResult. onCreate subscribes to an RxBus location event, reads an optional
 * starting point and mode from the intent, and binds the views. onResume checks location
 * permission and, when it is granted, makes this activity the map's location source and listener.
 * A camera move, an RxBus event, a search-screen result and the first location fix when no target
 * is set each record a point in selectedLatLng and start an asynchronous reverse-geocode, handled
 * by callback objects that receive this activity. Two shared flags steer these paths:
 * hasTargetLocation stops a later location fix from placing a marker, and hasSelectedLocation
 * stops the nearby POI search after a camera move.
 */
package com.belnevex.pro.hudongba.activity.marketing.gaodemap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.api.service.result.entity.EventGaodeLocation;
import app.api.service.result.entity.GaodeSearchEntity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.RxBus;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.utils.ToastUtils;
import com.belnevex.hdb.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 地图定位
 */
public class GaodeMapActivity extends BaseFragmentActivity implements View.OnClickListener,
        AMapLocationListener,
        AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnMapClickListener,
        AMap.OnMapLongClickListener, AMap.OnMarkerClickListener,
        LocationSource, PoiSearch.OnPoiSearchListener {

    private TextView titleView;
    private TextView finishButton;
    private TextView sureAddressView;
    LinearLayout addressLayout;
    private LinearLayout locationLayout;
    private RelativeLayout limitedLayout;
    private MapView mapView;
    AMap aMap;
    /**
     * Listener the map hands over in activate(); onLocationChanged feeds it only while it is
     * non-null, so nulling it in deactivate() stops delivery.
     */
    private LocationSource.OnLocationChangedListener locationSource;
    /**
     * Created lazily in activate() and destroyed and nulled in deactivate(), so each activation
     * after onPause gets a new client.
     */
    LocationManagerProxy locationClient;
    // 是否为修改模式进入
    private boolean isModify;
    private int locationType;

    /**
     * Stream registered under the tag "onEventBusGaodeLocation"; onDestroy needs the same tag and
     * the same object to unregister it.
     */
    private Observable<EventGaodeLocation> locationSubscription;

    TextView locationNameView;
    TextView addressNameView;
    TextView addressLocationView;

    // 是否已收到选中的地点，有则不再做周边poi搜索
    boolean hasSelectedLocation;
    // 是否已有指定位置（外部传入或地图移动后），有则不再用定位结果添加标记
    boolean hasTargetLocation;

    /**
     * The point sent back on confirm; while it is null, both confirm and opening the search screen
     * do nothing.
     */
    LatLng selectedLatLng = null;
    String addressName = "";
    String addressDistrict = "";
    String addressProvince = "";
    String addressCity = "";
    /**
     * Address text sent back under the addressName key; onGaodeLocationEvent joins district and
     * name with a space, onActivityResult joins them with no separator.
     */
    String fullAddress = "";
    /**
     * Passed as the third argument of PoiSearch.Query in searchPois, which the SDK reads as the
     * city to search in.
     */
    String searchKeyword = "";

    // 首次定位成功后在定位点添加标记
    private boolean isFirstLocate = true;
    private float zoomLevel = 18;
    private LatLng centerLatLng = null;

    private int retryCount = 0;
    private boolean isSearching = false;
    /**
     * Message codes posted to handler: msgMarker before each marker placement and POI search, and
     * msgLocate from activate(), either at once or after a delay chosen by the network type.
     */
    protected final int msgMarker = 222;
    protected final int msgLoading = 223;
    protected final int msgSearch = 224;
    protected final int msgLocate = 144;
    protected final int msgAux = 145;
    String initialPosition;
    /**
     * Reset to "0" at the end of every camera move.
     */
    String cameraStatus = "0";

    String provinceCode = "";
    String cityCode = "";
    String districtCode = "";

    /**
     * Handler built by MessageHandler with this activity; onDestroy clears all of its pending
     * messages.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new MessageHandler(this);
    private List<View> infoViews = new ArrayList<>();
    List<GaodeSearchEntity> searchResults = new ArrayList<>();

    /**
     * Makes onResume ask for permission at most once per activity instance; later resumes without
     * permission only update the layout.
     */
    private boolean showPermissionDialog = true;
    private String permissionState = "0"; //"1"是无定位权限,"0"是有定位权限
    /**
     * Guards the one-time zoom to 17 and recentering on the first fix; it is separate from
     * isFirstLocate, which guards the marker.
     */
    private boolean isFirstLocation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the RxBus subscription exists before any event can arrive, and
        // readIntent runs before initViews so initialPosition is known when locationNameView is
        // filled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaode_map);

        subscribeLocationEvent();
        readIntent();
        initViews(savedInstanceState);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A starting point is taken only when both extras are non-zero, because 0 is also the
            // default for a missing extra; for example, lat 31.2 with lon 0 is ignored. A "from"
            // extra of "modify" makes the delete button clear fields in place instead of returning
            // a result.
            double lat = intent.getDoubleExtra("lat", 0);
            double lon = intent.getDoubleExtra("lon", 0);
            initialPosition = intent.getStringExtra("position");
            if (lat != 0 && lon != 0) {
                selectedLatLng = new LatLng(lat, lon);
                hasTargetLocation = true;
            }
            if ("modify".equals(intent.getStringExtra("from"))) {
                isModify = true;
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, including after the settings page or the permission
        // dialog, so the layouts and the confirm button follow the current permission state. With
        // permission, setupAmap re-registers the map listeners each time.
        super.onResume();
        mapView.onResume();
        // 判断是否有定位权限
        if (CommonUtils.hasPermissions(this, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION})) {

            permissionState = "0";
            // 有定位权限时初始化地图定位
            if (locationLayout != null) {
                locationLayout.setVisibility(View.VISIBLE);
            }
            if (limitedLayout != null) {
                limitedLayout.setVisibility(View.GONE);
            }
            setupAmap();

            if (sureAddressView != null) {
                sureAddressView.setBackgroundResource(R.drawable.bg_btn_blue_submit_selector_8r);
                sureAddressView.setEnabled(true);
            }

        } else {
            permissionState = "1";
            // 申请定位权限，只弹一次
            if (showPermissionDialog) {
                // Request code 101 is matched in onRequestPermissionsResult.
                CommonUtils.requestPermissions(mAlertDialog, this, "需要使用读取定位权限", 101, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            }
            showPermissionDialog = false;
            if (locationLayout != null) {
                locationLayout.setVisibility(View.GONE);
            }
            if (limitedLayout != null) {
                limitedLayout.setVisibility(View.VISIBLE);
            }

            if (sureAddressView != null) {
                // Both branches set the same background drawable; only the enabled state differs.
                sureAddressView.setEnabled(false);
                sureAddressView.setBackgroundResource(R.drawable.bg_btn_blue_submit_selector_8r);
            }
        }

        overridePendingTransition(R.anim.push_right_in,
                R.anim.push_left_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Calls this class's own deactivate(), which drops locationSource and the location client. A fresh
        // client is made in activate(listener) when location is activated again.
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

        // Drops delayed messages, such as the msgLocate posted by activate() and the message
        // posted 500 ms after each camera move, so none of them run after the map is destroyed.
        handler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
        // Uses the same tag and stream object that subscribeLocationEvent registered.
        RxBus.getInstance().unregister("onEventBusGaodeLocation", locationSubscription);
    }

    private void subscribeLocationEvent() {
        locationSubscription = RxBus.getInstance().register("onEventBusGaodeLocation", EventGaodeLocation.class);
        // Events are delivered on the main thread, the same thread as the map and click callbacks
        // that write these fields; stream errors are only printed.
        locationSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onGaodeLocationEvent, (Action1<Throwable>) Throwable::printStackTrace);
    }

    /**
     * Takes a place chosen elsewhere: it stores the name, region codes and coordinates, and joins
     * district and name with one space for fullAddress. Setting hasSelectedLocation makes later
     * camera moves skip the nearby POI search.
     */
    public void onGaodeLocationEvent(EventGaodeLocation event) {
        addressName = event.getAddressName();
        fullAddress = event.getAddressDistrict() + " " + event.getAddressName();
        provinceCode = event.getProviceCode();
        cityCode = event.getCityCode();
        districtCode = event.getDistrictCode();
        selectedLatLng = new LatLng(event.getLat(), event.getLon());
        //判断当前是来自哪里呼出地图
        locationType = event.getWitchOption();
        hasSelectedLocation = true;

        // 逆地理编码获取地址信息
        reverseGeocodeLocation(selectedLatLng);
    }

    private void initViews(Bundle savedInstanceState) {

        // Must run in onCreate: mapView.onCreate receives the saved state before getMap is called,
        // and aMap has to be set before onResume calls setupAmap.
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.layout_title_bar_back);
        backLayout.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_title_bar_back_text)).setVisibility(View.GONE);
        finishButton = (TextView) findViewById(R.id.btn_title_bar_skip);
        finishButton.setText("完成");
        sureAddressView = (TextView) findViewById(R.id.sure_address);
        sureAddressView.setOnClickListener(this);
        Button deleteButton = (Button) findViewById(R.id.btn_title_bar_delete);
        finishButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);

        addressLayout = (LinearLayout) findViewById(R.id.address_layout);
        locationLayout = (LinearLayout) findViewById(R.id.location_layout);
        limitedLayout = (RelativeLayout) findViewById(R.id.limited_layout);
        titleView = (TextView) findViewById(R.id.tv_title_bar_title);
        titleView.setText("请输入地址");

        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        addressNameView = (TextView) findViewById(R.id.address_name_tv);
        addressLocationView = (TextView) findViewById(R.id.address_location_tv);
        findViewById(R.id.search_tv).setOnClickListener(this);
        findViewById(R.id.go_setting).setOnClickListener(this);

        backLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        locationNameView = (TextView) findViewById(R.id.tv_location_name);
        if (!StringUtils.isBlank(initialPosition)) {
            locationNameView.setText(initialPosition);
        }

        aMap = mapView.getMap();
    }

    /**
     * Registers this activity as the map's location source and as each of its listeners.
     */
    private void setupAmap() {
        // Called from onResume and from a granted permission result, so it can run several times.
        // Each call re-sets the same listeners and, when a target exists, calls addMarkerAt again
        // for the current selectedLatLng.
        aMap.setLocationSource(this);// 需要实现LocationSource接口
        aMap.setMyLocationEnabled(true);
        aMap.setOnMapLongClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 通过外部进入定位，先定位到制定点
        if (hasTargetLocation) {
            addMarkerAt(selectedLatLng);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure_address:
                confirmSelection();
                break;
            case R.id.layout_title_bar_back:
                finishAnim();
                break;
            case R.id.btn_title_bar_delete:
                // In modify mode, delete only clears the start position and the point and leaves
                // the screen open; otherwise cancelSelection returns an empty result and closes.
                if (isModify) {
                    initialPosition = "";
                    selectedLatLng = null;
                } else {
                    cancelSelection();
                }
                break;
            case R.id.go_setting:
                Intent backIntent = new Intent();
                backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // API 9 and later open this app's details page in system settings through a
                // package: URI, while older releases name the settings app's InstalledAppDetails
                // activity. On return, onResume checks the permission again; onActivityResult
                // ignores this return unless its result code is 10003.
                if (Build.VERSION.SDK_INT >= 9) {
                    backIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    backIntent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    backIntent.setAction(Intent.ACTION_VIEW);
                    backIntent.setClassName("com.android.settings",
                            "com.android.settings.InstalledAppDetails");
                    backIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivityForResult(backIntent, 101);
                break;
            case R.id.search_tv:
                // 无定位权限时只提示
                if (permissionState.equals("1")) {
                    showToast("定位权限被禁用\n你可以在(设置->应用管理->互动吧Pro->权限管理)中配置权限", Toast.LENGTH_SHORT);
                    return;
                }
                Intent intent = new Intent(GaodeMapActivity.this, GaoDeSearchActivity.class);
                // The search screen gets the current point as its centre; with no point, a hint is
                // shown and nothing opens. Its choice comes back through onActivityResult.
                if (selectedLatLng == null) {
                    ToastUtils.show(GaodeMapActivity.this, "请检查定位功能或者位置信息是否开启");
                    return;
                }
                intent.putExtra("lat", selectedLatLng.latitude);
                intent.putExtra("lon", selectedLatLng.longitude);
                startActivityForResult(intent, 10000);
                overridePendingTransition(R.anim.activity_bottom_in,
                        R.anim.activity_top_out);
                break;
            default:
                break;
        }
    }

    // *************高德LocationSource定位接口实现*************

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The map calls this after setMyLocationEnabled(true) with this activity as the source.
        locationSource = listener;
        if (locationClient == null) {
            locationClient = LocationManagerProxy.getInstance((Activity) this);
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // 无网络或已有指定位置时立即定位，否则按网络类型延迟定位
        if (networkInfo != null && !hasTargetLocation) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                handler.sendEmptyMessageDelayed(msgLocate, 500);
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                handler.sendEmptyMessageDelayed(msgLocate, 1000);
            }
        } else {
            handler.sendEmptyMessage(msgLocate);
        }

    }

    // 高德定位停止
    @Override
    public void deactivate() {
        // Also called from onPause. Nulling locationSource first turns any later onLocationChanged
        // into a no-op; updates are removed and the client is destroyed, and nulling it lets
        // activate() build a new one.
        locationSource = null;
        if (locationClient != null) {
            locationClient.removeUpdates(this);
            locationClient.destroy();
        }
        locationClient = null;
    }

    // 定位回调函数
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive after deactivate(), and null fixes, are ignored.
        if (locationSource != null && aMapLocation != null) {
            LatLng location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // Only the first fix of this activity zooms to 17, recentres the map and is passed to
            // the map's listener.
            if (isFirstLocation) {
                // 设置缩放级别
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17.0F));
                // 将地图的中心移动到定位点
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                // 添加图钉
                locationSource.onLocationChanged(aMapLocation);
                isFirstLocation = false;
            }
            // 首次定位且无指定位置时在定位点添加标记
            if (isFirstLocate && !hasTargetLocation) {
                isFirstLocate = false;
                addMarkerAt(location);
            }
            locationClient.removeUpdates(this);// 定位一次后停止定位
        }
    }


    // *******InfoWindowAdapter***************
    @Override
    public View getInfoWindow(Marker marker) {
        // Both adapter methods inflate the same marker layout and fill only its title view, so a
        // marker shows just its title, or empty text when the title is null.
        View infoWindow = getLayoutInflater().inflate(R.layout.layout_map_marker, null);
        fillInfoWindow(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View infoContent = getLayoutInflater().inflate(R.layout.layout_map_marker, null);
        fillInfoWindow(marker, infoContent);
        return infoContent;
    }

    public void fillInfoWindow(Marker marker, View view) {
        String title = marker.getTitle();
        TextView locationNameView = (TextView) view.findViewById(R.id.tv_map_title_info);
        if (title != null) {
            locationNameView.setText(title);
        } else {
            locationNameView.setText("");
        }
    }

    // 标记点击事件
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click to the map's default handling.
        return false;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    // *********** poi检索 *****************

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // rCode 0 means success; 27 shows the send_error_later text; every other code, an empty
        // page or a missing query shows the same not-found toast. On a non-empty page, aMap.clear
        // removes all markers and overlays before PoiOverlay draws the results and zooms the
        // camera to fit them.
        if (rCode == 0) {
            if (result != null && result.getQuery() != null) { // 搜索poi的结果
                List<PoiItem> poiItems = result.getPois(); // 当前页poi
                List<SuggestionCity> suggestionCities = result
                        .getSearchSuggestionCitys(); // 当poi查询无结果，会返回建议城市
                if (poiItems != null && poiItems.size() > 0) {
                    if (aMap == null) {
                        return;
                    }
                    aMap.clear();// 清理之前的图标
                    PoiOverlay poiOverlay = new PoiOverlay(aMap,
                            poiItems);
                    poiOverlay.removeFromMap();
                    poiOverlay.addToMap();
                    poiOverlay.zoomToSpan();

                } else if (suggestionCities != null
                        && suggestionCities.size() > 0) {
                    CommonUtils.showToast((Context) this,
                            "没有搜索到该地址", Toast.LENGTH_SHORT);
                } else {
                    CommonUtils.showToast((Context) this,
                            "没有搜索到该地址", Toast.LENGTH_SHORT);
                }
            } else {
                CommonUtils.showToast((Context) this, "没有搜索到该地址", Toast.LENGTH_SHORT);
            }
        } else if (rCode == 27) {
            CommonUtils.showToast(this, R.string.send_error_later,
                    Toast.LENGTH_SHORT);
        } else {
            CommonUtils.showToast((Context) this,
                    "没有搜索到该地址", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail detail, int resultCode) {

    }

    // 逆地理编码，将经纬度信息解析成直观的地名信息
    public void reverseGeocodeLocation(LatLng latLng) {
        // Stores latLng as both centerLatLng and selectedLatLng before querying, so the point is
        // kept even if the geocode fails. The query asks for addresses within 200 m in the SDK's
        // autonavi coordinate type, and GeocodeCameraCallback receives the result along with this
        // activity and the point.
        centerLatLng = latLng;
        LatLonPoint point = new LatLonPoint(latLng.latitude,
                latLng.longitude);
        selectedLatLng = latLng;
        RegeocodeQuery query = new RegeocodeQuery(point, 200.0F, "autonavi");
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeCameraCallback(this, latLng));
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 在指定位置添加标记并解析地址
     */
    public void addMarkerAt(LatLng latLng) {
        // Does not add the marker itself: the options, with the icon centred on the point by the
        // 0.5/0.5 anchor and dragging off, go to GeocodeMarkerCallback with the point. The same
        // 200 m reverse-geocode starts after msgMarker is posted.
        centerLatLng = latLng;
        MarkerOptions options = new MarkerOptions();
        options.anchor(0.5f, 0.5f);
        options.position(latLng);
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_map_location));
        options.draggable(false);
        LatLonPoint point = new LatLonPoint(latLng.latitude,
                latLng.longitude);
        selectedLatLng = latLng;
        handler.sendEmptyMessage(msgMarker);
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeMarkerCallback(this, options, latLng));
        RegeocodeQuery query = new RegeocodeQuery(point, 200.0F, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    // 缩放监听
    @Override
    public void onCameraChange(CameraPosition position) {
        // Fires during movement; only the zoom is kept.
        zoomLevel = position.zoom;
    }

    // 地图移动结束
    @Override
    public void onCameraChangeFinish(CameraPosition position) {

        // Runs when a drag, zoom or programmatic move ends. The new centre becomes the selection,
        // and hasTargetLocation is set so a location fix that arrives later no longer places a
        // marker.
        selectedLatLng = position.target;
        hasTargetLocation = true;
        // The result goes to RegeocodeCallback, while the marker and event paths use their own
        // callbacks.
        reverseGeocode(new LatLonPoint(position.target.latitude, position.target.longitude));
        if (!"0".equals(cameraStatus)) {
            cameraStatus = "0";
        }

        // Skipped once a place has come from the RxBus event; otherwise the "|"-separated
        // categories are searched around the new centre.
        if (!hasSelectedLocation) {
            searchPois(selectedLatLng, "汽车服务|汽车销售|汽车维修|摩托车服务|" +
                    "餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|" +
                    "住宿服务|风景名胜|商务住宅|政府机构及社会团体|" +
                    "科教文化服务|交通设施服务|金融保险服务|" +
                    "公司企业|道路附属设施|地名地址信息|公共设施" +
                    "|小区|酒店|餐饮|写字楼|大厦|展览馆|会馆");
        }
        handler.sendEmptyMessageDelayed(1000, 500);
    }

    // 逆地理编码
    public void reverseGeocode(LatLonPoint point) {
        RegeocodeQuery query = new RegeocodeQuery(point, 200.0F, "autonavi");
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new RegeocodeCallback(this));
        geocodeSearch.getFromLocationAsyn(query);
    }

    private void searchPois(LatLng latLng, String type) {
        // Requests page 0, up to 20 POIs of the given types within 5000 m of latLng, with an empty
        // keyword. Results go to PoiSearchCallback2, not to this activity's onPoiSearched.
        handler.sendEmptyMessage(msgMarker);
        PoiSearch.Query mQuery = new PoiSearch.Query("", type, searchKeyword);
        mQuery.setPageSize(20);
        mQuery.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, mQuery);
        poiSearch.setOnPoiSearchListener(new PoiSearchCallback2(this));
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(
                latLng.latitude, latLng.longitude), 5000));
        poiSearch.searchPOIAsyn();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and goes through finishAnim, the same exit the title-bar back button
        // uses.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAnim();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 确认定位并返回会父界面
    private void confirmSelection() {
        // Returns without setting a result while there is no point or while any of fullAddress,
        // district, province or city is blank.
        if (selectedLatLng == null) {
            return;
        }

        if (StringUtils.isBlank(fullAddress) ||
                StringUtils.isBlank(addressDistrict) ||
                StringUtils.isBlank(addressProvince) ||
                StringUtils.isBlank(addressCity)) {
            return;
        }

        Intent intent = new Intent();
        // Result code 20022 carries the point, the address text, district, province, city and
        // districtCode under the locationCode key.
        intent.putExtra("lat", selectedLatLng.latitude);
        intent.putExtra("lon", selectedLatLng.longitude);
        intent.putExtra("addressName", fullAddress);
        intent.putExtra("addressDistrict", addressDistrict);
        intent.putExtra("addressProvice", addressProvince);
        intent.putExtra("addressCity", addressCity);
        intent.putExtra("locationCode", districtCode);
        setResult(20022,
                intent);
        finishAnim();
    }

    // 取消定位并返回父界面
    private void cancelSelection() {
        // Result code 20023 returns empty strings and 0.0 coordinates.
        Intent intent = new Intent();
        intent.putExtra("position", "");
        intent.putExtra("lat", 0.0);
        intent.putExtra("lon", 0.0);
        intent.putExtra("addressName", "");
        intent.putExtra("addressDistrict", "");
        intent.putExtra("addressProvice", "");
        setResult(20023,
                intent);
        finishAnim();
    }

    //定位权限回调函数
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, which is ACCESS_COARSE_LOCATION, the first permission
        // requested in onResume. If it is granted, the map is set up and the address and limited
        // layouts are hidden; if it is denied, they are shown, confirm is disabled and a settings
        // hint appears.
        if (requestCode == 101) {
            addressLayout.setVisibility(View.VISIBLE);
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 表示授权
                permissionState = "0";
                setupAmap();
                addressLayout.setVisibility(View.GONE);
                sureAddressView.setEnabled(true);
                locationLayout.setVisibility(View.VISIBLE);
                limitedLayout.setVisibility(View.GONE);
                sureAddressView.setBackgroundResource(R.drawable.bg_btn_blue_submit_selector_8r);
            } else {
                // 表示拒绝
                permissionState = "1";
                addressLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.GONE);
                limitedLayout.setVisibility(View.VISIBLE);
                showToast("定位权限被禁用\n你可以在(设置->应用管理->互动吧Pro->权限管理)中配置权限", Toast.LENGTH_SHORT);
                sureAddressView.setEnabled(false);
                sureAddressView.setBackgroundResource(R.drawable.bg_btn_blue_submit_selector_8r);
            }
        }
    }

    // 搜索页返回选中的地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10003 is handled. The district stays in a local variable, so the
        // addressDistrict field keeps its value, and fullAddress joins district and name directly;
        // for example, "Haidian District" and "Zhongguancun Street" give "Haidian
        // DistrictZhongguancun Street".
        if (resultCode == 10003) {
            double locationLat = data.getDoubleExtra("lat", 0);
            double locationLon = data.getDoubleExtra("lon", 0);
            String addressDistrict = data.getStringExtra("addressDistrict");
            addressName = data.getStringExtra("addressName");
            cityCode = data.getStringExtra("citycode");
            districtCode = data.getStringExtra("locationCode");
            provinceCode = data.getStringExtra("provincecode");
            fullAddress = addressDistrict + addressName;

            selectedLatLng = new LatLng(locationLat, locationLon);
            // reverseGeocodeLocation records the returned point again as centre and selection and
            // geocodes it.
            reverseGeocodeLocation(selectedLatLng);

            addressNameView.setText(addressName);
            addressLocationView.setText(addressDistrict);
        }

    }

    /**
     * These android.location callbacks come with AMapLocationListener and are left empty; fixes
     * arrive through onLocationChanged(AMapLocation).
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}

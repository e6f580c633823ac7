/*
 * Lets the user pick a place on an AMap 2D map and hands it back to the calling activity as an
 * Intent result. onCreate subscribes to an RxBus location event, reads the intent extras, builds
 * the views and a four-tab pager, and sets up the map only once location permission is held. When
 * the camera stops, onCameraChangeFinish takes the map centre as selectedLatLng, reverse-geocodes
 * it and runs a nearby POI search. Tab clicks and page swipes run that search again with each
 * tab's own keywords. The callbacks share selectedLatLng, the address strings and the region
 * codes, and confirmResult returns a result only when all required ones are filled.
 */
package com.belnevex.hdb.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.service.LocationSubmitApi;
import app.api.service.result.entity.EventGaodeLocation;
import app.api.service.result.entity.GaodeSearchEntity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.PlacePagerAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.cityparty.CityTabAdapter;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.RxBus;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.uiview.ManagePageTitleView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Registers itself as the listener for pager pages, clicks, AMap location fixes, info windows,
 * camera moves, map and marker clicks, the location source and keyword POI search. The helper
 * listener classes created below all receive this activity as their argument.
 */
public class GaodeMapNewActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
		AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnCameraChangeListener,
		AMap.OnMapClickListener, AMap.OnMapLongClickListener, AMap.OnMarkerClickListener, LocationSource,
		PoiSearch.OnPoiSearchListener {


	/**
	 * Hidden in initViews unless a preset position exists, and made visible every time the camera
	 * settles.
	 */
	Button completeButton;
	TextView locationNameView;
	private TextView titleText;
	private LinearLayout indicatorLayout;
	private ManagePageTitleView allIndicator;
	private ManagePageTitleView buildingIndicator;
	private ManagePageTitleView hotelIndicator;
	private ManagePageTitleView villageIndicator;
	ViewPager detailsPager;
	private PlacePagerAdapter pagerAdapter;
	/**
	 * Holds one indicator per page view, taken from indicatorLayout's children in order, so that
	 * layout needs at least four RelativeLayout children or the cast in initIndicators fails.
	 */
	private RelativeLayout[] indicatorItems;
	private int selectedIndex;
	RelativeLayout loadingLayout;
	//定位事件的选项
	private int witchOption;
	//定位事件订阅
	private Observable<EventGaodeLocation> locationBus;

    //是否收到定位事件
    boolean hasEventLocation;
	//地图
	private MapView mapView;
	//搜索框
	AutoCompleteTextView keywordsEdit;
	/**
	 * Taken from mapView at the end of initViews, so it is null before initViews runs and setupMap
	 * must come after it.
	 */
	AMap aMap;
	//定位回调
	private LocationSource.OnLocationChangedListener locationListener;

	/**
	 * Created lazily in activate and destroyed and nulled in deactivate, so each resume cycle gets
	 * a fresh client.
	 */
	LocationManagerProxy locationClient;
	/**
	 * True when the intent carried a non-zero lat and lon, or once the camera has settled. It
	 * makes activate locate at once and stops the first fix from adding a marker.
	 */
	boolean hasPosition;

	/**
	 * Preset place name from the intent, shown in locationNameView only when not blank.
	 */
	String positionName;
	/**
	 * Set when the "from" extra is "modify". It shows the delete button and makes delete submit an
	 * empty location instead of cancelling.
	 */
	private boolean isModify;
	/**
	 * Passed with infoType to LocationSubmitApi to identify the record being changed.
	 */
	private String id;
	private String infoType;
	//搜索输入框激活时
	RelativeLayout activeSearchLayout;
	//搜索输入框未激活时
	LinearLayout defaultSearchLayout;
	//地图焦点
	private View focusView;
	private TextView selectLocationText;


	//地图消息常量
	protected final int msgLoading = 222;
	protected final int msgSearchDone = 223;
	protected final int msgSearchError = 224;

	/**
	 * Sent to the handler by activate, either at once or delayed by network type.
	 */
	protected final int msgLocate = 144;
	/**
	 * Posted 300 ms after startHideAnimation, the same length as that translation.
	 */
	protected final int msgHideAnimation = 145;

	/**
	 * The currently chosen point. It is written by readIntent, the bus event, geocodeLocation,
	 * addMarkerAt and camera stops; while it is null, tab searches show a toast and confirmResult
	 * returns without a result.
	 */
	LatLng selectedLatLng = null;
	String placeName = "";
	String district = "";
    String province = "";
	String city = "";
	/**
	 * Set by the bus event as district plus a space plus the name, e.g. "A" and "B" give "A B".
	 * confirmResult refuses to finish while it is blank.
	 */
	String fullAddress = "";
	/**
	 * Passed as the city argument to both the keyword search and the nearby search.
	 */
	String searchCity = "";

	//第一次定位标记
	private boolean firstLocation = true;
	//地图的缩放比例
	private float zoomLevel = 18;
	//最后定位的地点
	private LatLng lastLatLng = null;
	private int mode = 0;

	/**
	 * Handler that receives the message constants above. onDestroy removes every pending message,
	 * so delayed locate or hide messages do not reach a destroyed map.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new MapMessageHandler(this);

	//页面集合
	private List<View> pageViews = new ArrayList<>();
	/**
	 * Four CityTabAdapter pages whose order matches tab indices 0 to 3 and the currentTab values
	 * "0" to "3".
	 */
	List<CityTabAdapter> fragments = new ArrayList<>();
	//默认选中全部
	String currentTab = "0";
	List<GaodeSearchEntity> searchResults = new ArrayList<>();

    /**
     * Filled from the bus event and joined by confirmResult into locationCode, e.g. "p|c|d".
     */
    String provinceCode = "";
    String cityCode = "";
    String districtCode = "";

	/**
	 * Prefix for every statistics event name. If the extra is absent, string concatenation turns
	 * null into "null" in those names.
	 */
	private String eventFrom = "";

	/**
	 * readIntent must run before initViews because button visibility depends on selectedLatLng and
	 * isModify. initViews must run before setupMap because it obtains aMap. Request code 101 pairs
	 * with onRequestPermissionsResult, which calls setupMap once permission is granted.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gaode_map_new);
		subscribeLocationEvent();
		readIntent();
		initViews(savedInstanceState);
		//动态申请定位权限
		if (CommonUtils.hasPermissions(this,
				new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
			setupMap();
		} else {
			CommonUtils.requestPermissions(mAlertDialog, this, "需要使用读取定位权限", 101,
					Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		}
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	//读取intent参数
	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// Both coordinates default to 0, and a zero in either one counts as "no preset". For
			// example, lat 31.2 with lon 0 leaves selectedLatLng null and hasPosition false.
			double posLat = intent.getDoubleExtra("lat", 0);
			double posLon = intent.getDoubleExtra("lon", 0);
			positionName = intent.getStringExtra("position");
			if (0 != posLat && 0 != posLon) {
				selectedLatLng = new LatLng(posLat, posLon);
				hasPosition = true;
			}
			eventFrom = intent.getStringExtra("eventFrom");
			id = intent.getStringExtra("id");
			infoType = intent.getStringExtra("infoType");
			String from = intent.getStringExtra("from");
			// With the constant first, a missing "from" extra just leaves isModify false.
			if ("modify".equals(from)) {
				isModify = true;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs the activity's lifecycle calls forwarded; the same holds for pause, save
		// and destroy below.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// deactivate() detaches this activity from the location client and drops both the listener and the
		// client. A later activate(listener) builds a new client.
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
		// Clears every pending message before the map is destroyed, so no delayed handler work
		// touches it afterwards.
		handler.removeCallbacksAndMessages(null);
		mapView.onDestroy();
		// Uses the same tag as register in subscribeLocationEvent, so the subscription set up in
		// onCreate is released.
		RxBus.getInstance().unregister("onEventBusGaodeLocation", locationBus);
	}

	//订阅定位事件
	private void subscribeLocationEvent() {
		locationBus = RxBus.getInstance().register("onEventBusGaodeLocation", EventGaodeLocation.class);
		// Events are handled on the main thread because onLocationEvent changes fields that the
		// map and views read. Errors are only printed.
		locationBus.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onLocationEvent, (Action1<Throwable>) Throwable::printStackTrace);

	}
	//收到定位信息
	public void onLocationEvent(EventGaodeLocation location) {
		// Fills the address fields from the event, then geocodeLocation sets selectedLatLng again
		// and starts a reverse geocode. Setting hasEventLocation stops later camera stops from
		// running the all-category nearby search.
		placeName = location.getAddressName();
		fullAddress = location.getAddressDistrict() + " " + location.getAddressName();
		provinceCode = location.getProviceCode();
		cityCode = location.getCityCode();
		districtCode = location.getDistrictCode();
		selectedLatLng = new LatLng(location.getLat(), location.getLon());
		witchOption = location.getWitchOption();
		hasEventLocation = true;
		geocodeLocation(selectedLatLng);
	}
    //View绑定
	private void initViews(Bundle savedInstanceState) {
		//"返回"按钮
		LinearLayout leftLayout = (LinearLayout) findViewById(R.id.layout_title_bar_back);
		leftLayout.setVisibility(View.VISIBLE);
		TextView leftText = (TextView) findViewById(R.id.tv_title_bar_back_text);
		leftText.setText(R.string.back);
		//"完成"按钮
		completeButton = (Button) findViewById(R.id.btn_title_bar_skip);
		completeButton.setText("完成");
		//"删除"按钮
		Button deleteButton = (Button) findViewById(R.id.btn_title_bar_delete);
		deleteButton.setText("删除");
		// The delete button is shown only when editing an existing location.
		deleteButton.setVisibility(isModify ? View.VISIBLE : View.GONE);

		// "Complete" starts visible only when the intent supplied a position. Otherwise it appears
		// after the first camera stop.
		if (selectedLatLng != null) {
			completeButton.setVisibility(View.VISIBLE);
		} else {
			completeButton.setVisibility(View.GONE);
		}
		//标题
		titleText = (TextView) findViewById(R.id.tv_title_bar_title);
		titleText.setText("标记位置");
		//loading状态view
		loadingLayout = (RelativeLayout) findViewById(R.id.layout_details_loading);
		((AnimationDrawable) ((ImageView) findViewById(R.id.pb_vote_details_loading)).getDrawable()).start();
		//定位点焦点
		focusView = findViewById(R.id.v_gaode_map_focus);
		selectLocationText = (TextView) findViewById(R.id.tv_gaode_map_select_location);
		//激活搜索布局
		activeSearchLayout = (RelativeLayout) findViewById(R.id.layout_map_top_search_active);
		//默认搜索布局
		defaultSearchLayout = (LinearLayout) findViewById(R.id.layout_map_top_search_default);
		//搜索框
		keywordsEdit = (AutoCompleteTextView) findViewById(R.id.et_keywords);
		//"搜索"按钮
		Button searchButton = (Button) findViewById(R.id.btn_search);
		//地图
		mapView = (MapView) findViewById(R.id.map);
		// The MapView must receive onCreate with the saved state before getMap is called at the
		// end of this method.
		mapView.onCreate(savedInstanceState);

		//初始化控件监听
		searchButton.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		defaultSearchLayout.setOnClickListener(this);

		locationNameView = (TextView) findViewById(R.id.tv_location_name);
		if (!StringUtils.isBlank(positionName)) {
			locationNameView.setText(positionName);
		}
		//页面选项卡
		initPager();
		//初始化搜索输入框相关
		setupSearchInput();
		//获取地图
		aMap = mapView.getMap();
	}
	//页面选项卡相关
	private void initPager() {
		//选项卡指示器
		indicatorLayout = (LinearLayout) findViewById(R.id.layout_details_indicator);
		allIndicator = (ManagePageTitleView) findViewById(R.id.layout_mapall_indicator);
		buildingIndicator = (ManagePageTitleView) findViewById(R.id.layout_mapone_indicator);
		hotelIndicator = (ManagePageTitleView) findViewById(R.id.layout_maptwo_indicator);
		villageIndicator = (ManagePageTitleView) findViewById(R.id.layout_mapthree_indicator);
		allIndicator.setTitle("全部");
		buildingIndicator.setTitle("写字楼");
		hotelIndicator.setTitle("酒店");
		villageIndicator.setTitle("小区");
		detailsPager = (ViewPager) findViewById(R.id.vp_details);
		//页面缓存
		detailsPager.setOffscreenPageLimit(4);
		allIndicator.setOnClickListener(this);
		buildingIndicator.setOnClickListener(this);
		hotelIndicator.setOnClickListener(this);
		villageIndicator.setOnClickListener(this);
		//初始化页面
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// These four inflated layouts are used only for their count, which sizes indicatorItems
		// and bounds selectIndicator.
		View pages = layoutInflater.inflate(R.layout.fragment_gaodesearch_layout, null);
		pageViews.add(pages);
		pageViews.add(layoutInflater.inflate(R.layout.fragment_gaodesearch_layout, null));
		pageViews.add(layoutInflater.inflate(R.layout.fragment_gaodesearch_layout, null));
		pageViews.add(layoutInflater.inflate(R.layout.fragment_gaodesearch_layout, null));
		//添加页面
		CityTabAdapter traf = new CityTabAdapter();
		fragments.add(traf);
		CityTabAdapter subway = new CityTabAdapter();
		fragments.add(subway);
		CityTabAdapter bus = new CityTabAdapter();
		fragments.add(bus);
		CityTabAdapter walk = new CityTabAdapter();
		fragments.add(walk);
		//配置页面
		pagerAdapter = new PlacePagerAdapter(getSupportFragmentManager());
		pagerAdapter.setFragments(fragments);
		detailsPager.setAdapter(pagerAdapter);
		// Swipes reach onPageSelected, which updates the indicator and repeats the nearby search
		// for the new tab.
		detailsPager.setOnPageChangeListener(this);
		//初始化选项卡
		initIndicators();
		// This call returns early, because initIndicators has already set selectedIndex to 0 and
		// highlighted it.
		selectIndicator(0);
		detailsPager.setCurrentItem(0);
	}
	//初始化选项指示器
	private void initIndicators() {
		// Marks every indicator unselected, then selects index 0, so exactly one indicator is
		// highlighted.
		indicatorItems = new RelativeLayout[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			indicatorItems[i] = (RelativeLayout) indicatorLayout.getChildAt(i);
			indicatorItems[i].setSelected(false);
		}
		selectedIndex = 0;
		indicatorItems[selectedIndex].setSelected(true);
	}

	//选中选项
	private void selectIndicator(int index) {
		// Ignores out-of-range or already-selected indexes. For example, with selectedIndex 1,
		// index 3 selects 3, deselects 1 and stores 3.
		if (index < 0 || index > pageViews.size() - 1 || selectedIndex == index) {
			return;
		}
		indicatorItems[index].setSelected(true);
		indicatorItems[selectedIndex].setSelected(false);
		selectedIndex = index;
	}

	//初始化地图
	private void setupMap() {
		//设置定位源
		aMap.setLocationSource(this);
		aMap.setMyLocationEnabled(true);
		//注册地图回调
		aMap.setOnMapLongClickListener(this);
		aMap.setOnMapClickListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnCameraChangeListener(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		//添加定位点
		if (hasPosition) {
			addMarkerAt(selectedLatLng);
		}
	}

	//初始化搜索框，输入监听，点击监听
	private void setupSearchInput() {
		//输入监听
		keywordsEdit.addTextChangedListener(new MapSearchWatcher(this));
		//焦点获取监听
		keywordsEdit.setOnFocusChangeListener(new SearchFocusListener(this));
		keywordsEdit.setOnItemClickListener(new SearchHistoryClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Tapping the inactive search bar focuses the input field and opens the keyboard.
			case R.id.layout_map_top_search_default:
				keywordsEdit.requestFocus();
				showKeyboard(keywordsEdit);
				break;
			case R.id.btn_search:
				StatisticsUtils.onEvent(eventFrom + "__place_offline_search");
				hideKeyboard();
				searchByInput();
				break;
			case R.id.btn_title_bar_skip:
				StatisticsUtils.onEvent(eventFrom + "_place_offline_finish");
				hideKeyboard();
				confirmResult();
				break;
			case R.id.btn_title_bar_delete:
				StatisticsUtils.onEvent(eventFrom + "__place_offline_delete");
				// In modify mode, delete clears the position and submits empty address fields with
				// alert true. Otherwise it returns the cancel result.
				if (isModify) {
					positionName = "";
					selectedLatLng = null;
					submitLocation("", "", "", true);
				} else {
					cancelResult();
				}
				break;
			case R.id.layout_title_bar_back:
				StatisticsUtils.onEvent(eventFrom + "_place_offline_close");
				finishAnim();
				break;
			case R.id.layout_mapall_indicator:
				StatisticsUtils.onEvent(eventFrom + "_place_offline_all");
				currentTab = "0";
				selectIndicator(0);
				// When the page changes, setCurrentItem also fires onPageSelected, which runs its
				// own nearby search for this tab.
				detailsPager.setCurrentItem(0);
				// When CommonUtils.isNetworkAvailable fails, the tab still switches but only the network toast
				// appears and no search runs.
				if (CommonUtils.isNetworkAvailable(this)) {
					// Returns from onClick before searching, because a nearby search needs a
					// centre point.
					if (selectedLatLng == null) {
						showToast("定位失败，请返回重试", 1);
                        return;
					}
					// The "all" keyword list contains the other tabs' keywords plus many more
					// categories. The same string appears in onCameraChangeFinish and
					// onPageSelected, so change all three together.
					searchNearby(selectedLatLng, "汽车服务|汽车销售|汽车维修|摩托车服务|" +
							"餐饮服务|购物服务|生活服务|体育休闲服务|" +
							"医疗保健服务|住宿服务|风景名胜|商务住宅|" +
							"政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|" +
							"公司企业|道路附属设施|地名地址信息|公共设施|" +
							"小区|酒店|餐饮|写字楼|大厦|展览馆|会馆");
				} else {
					showToast("请保持网络畅通", 1);
				}
				break;
			case R.id.layout_mapone_indicator:
				StatisticsUtils.onEvent(eventFrom + "_place_offline_building");
				currentTab = "1";
				selectIndicator(1);
				detailsPager.setCurrentItem(1);
				if (CommonUtils.isNetworkAvailable(this)) {
					if (selectedLatLng == null) {
						showToast("定位失败，请返回重试", 1);
                        return;
					}
					searchNearby(selectedLatLng, "写字楼|大厦|展览馆|会馆");
				} else {
					showToast("请保持网络畅通", 1);
				}
				break;
			case R.id.layout_maptwo_indicator:
				StatisticsUtils.onEvent(eventFrom + "_place_offline_hotel");
				currentTab = "2";
				selectIndicator(2);
				detailsPager.setCurrentItem(2);
				if (CommonUtils.isNetworkAvailable(this)) {
					if (selectedLatLng == null) {
						showToast("定位失败，请返回重试", 1);
                        return;
					}
					searchNearby(selectedLatLng, "酒店|餐饮");
				} else {
					showToast("请保持网络畅通", 1);
				}
				break;
			case R.id.layout_mapthree_indicator:
				StatisticsUtils.onEvent(eventFrom + "_place_offline_village");
				currentTab = "3";
				selectIndicator(3);
				detailsPager.setCurrentItem(3);
				if (CommonUtils.isNetworkAvailable(this)) {
					if (selectedLatLng == null) {
						showToast("定位失败，请返回重试", 1);
                        return;
					}
					searchNearby(selectedLatLng, "小区");
				} else {
					showToast("请保持网络畅通", 1);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// The map's listener is kept so onLocationChanged can pass fixes on to draw the
		// my-location dot.
		locationListener = listener;
		if (locationClient == null) {
			locationClient = LocationManagerProxy.getInstance((Activity) this);
		}
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		//按网络类型延时定位
		if (info != null && !hasPosition) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				handler.sendEmptyMessageDelayed(msgLocate, 500);
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				handler.sendEmptyMessageDelayed(msgLocate, 1000);
			}
		} else {
			handler.sendEmptyMessage(msgLocate);
		}
	}

	@Override
	public void deactivate() {
		locationListener = null;
		if (locationClient != null) {
			locationClient.removeUpdates(this);
			locationClient.destroy();
		}
		locationClient = null;
	}

	@Override
	public void onMapClick(LatLng point) {

	}

	@Override
	public void onMapLongClick(LatLng point) {

	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// locationListener is null after deactivate(), so a fix that arrives after onPause is dropped.
		if (locationListener != null && amapLocation != null) {
			// 定位回调定位信息
			double lat = amapLocation.getLatitude();
			double lon = amapLocation.getLongitude();
			LatLng location = new LatLng(lat, lon);
			// Passes the fix to the map's listener. Only the first fix, and only when there is no
			// preset position, places a marker.
			locationListener.onLocationChanged(amapLocation);
			// 首次定位
			if (firstLocation && !hasPosition) {
				firstLocation = false;
				addMarkerAt(location);
			}
			// Removing updates after handling one fix makes this a single-shot locate per
			// activation.
			locationClient.removeUpdates(this);
		}
	}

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

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves marker taps to the map's default handling.
		return false;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Both info-window callbacks inflate the same marker layout and fill it with
		// fillInfoWindow.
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

		// A marker with no title gets empty text instead of the layout's default.
		String title = marker.getTitle();
		TextView infoTitle = (TextView) view.findViewById(R.id.tv_map_title_info);
		if (title != null) {
			infoTitle.setText(title);
		} else {
			infoTitle.setText("");
		}
	}

	protected void submitLocation(final String addressName, final String addressDistrict, final String addressProvice, final boolean alert) {
		// The three trailing address fields are sent empty. The outcome goes to
		// ActionRequestCallback, which receives the alert flag.
		new LocationSubmitApi().submit(AppConfig.getUserId(), id, infoType, addressName, addressDistrict, addressProvice, "", "", "", new ActionRequestCallback(GaodeMapNewActivity.this, alert));

	}

	//地点删除后刷新：去掉标记和地点名
	void refreshPage() {
		aMap.clear();
		locationNameView.setText("");
	}

	public void searchByInput() {
		// getInputText returns a trimmed string, so input made only of spaces counts as empty and
		// shows a toast.
		String searchText = getInputText(keywordsEdit);
		if ("".equals(searchText)) {
			CommonUtils.showToast((Context) this,
					"请输入搜索的地址", 0);
		} else {
			searchPoi(searchText, searchCity);
		}
	}

	void searchPoi(String searchText, String city) {
		// Keyword search without a bound, returning at most five results from the first page, with
		// results delivered to onPoiSearched.
		PoiSearch.Query query = new PoiSearch.Query(searchText, "", city);
		query.setPageSize(5);
		query.setPageNum(0);

		PoiSearch poiSearch = new PoiSearch(GaodeMapNewActivity.this, query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int rCode) {
		// rCode 0 means success. Results replace everything on the map, including any marker, with
		// a POI overlay zoomed to fit them.
		if (rCode == 0) {
			if (poiResult != null && poiResult.getQuery() != null) {
				List poiItems = poiResult.getPois();
				List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();
				if (poiItems != null && poiItems.size() > 0) {
					if (aMap == null) {
                        return;
					}
					//在地图上显示搜索结果
					aMap.clear();
					PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
					// The overlay is new, so removeFromMap clears nothing before it is added.
					poiOverlay.removeFromMap();
					poiOverlay.addToMap();
					poiOverlay.zoomToSpan();
				} else if (suggestionCities != null && suggestionCities.size() > 0) {
					CommonUtils.showToast((Context) this,
							"没有搜索到该地址", 0);
				} else {
					CommonUtils.showToast((Context) this,
							"没有搜索到该地址", 0);
				}
			} else {
				CommonUtils.showToast((Context) this,
						"没有搜索到该地址", 0);
			}
		} else if (rCode == 27) {
			CommonUtils.showToast(this, R.string.send_error_later, 0);
		} else {
			CommonUtils.showToast((Context) this,
					"没有搜索到该地址", 0);
		}
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

	}

	public void geocodeLocation(LatLng position) {
		//逆地理编码当前位置
		lastLatLng = position;
		LatLonPoint latLng = new LatLonPoint(position.latitude, position.longitude);
		selectedLatLng = position;

		GeocodeSearch geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(new GeocodeMoveListener(this, position));
		geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(latLng, 200.0F, "autonavi"));
	}

	public void addMarkerAt(LatLng location) {
		// Builds centred, non-draggable marker options but does not add them here. The options and
		// location go to GeocodeMarkerListener after msgLoading is sent.
		lastLatLng = location;
		//标记点样式
		MarkerOptions curMarkerOptions = new MarkerOptions();
		curMarkerOptions.anchor(0.5f, 0.5f);
		curMarkerOptions.position(location);
		curMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_map_location));
		curMarkerOptions.draggable(false);

		LatLonPoint latLng = new LatLonPoint(location.latitude, location.longitude);
		selectedLatLng = location;

		handler.sendEmptyMessage(msgLoading);
		GeocodeSearch geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(new GeocodeMarkerListener(this, curMarkerOptions, location));
		geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(latLng, 200.0F, "autonavi"));
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		// Tracks the zoom level continuously while the camera moves.
		zoomLevel = cameraPosition.zoom;
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// Each settled camera makes the map centre the selection, shows "Complete" and sets
		// hasPosition.
		selectedLatLng = cameraPosition.target;
		completeButton.setVisibility(View.VISIBLE);

		hasPosition = true;

		// RegeocodeListener handles this reverse geocode of the new centre.
		regeocodeAt(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));

		//滑动地图选定位置搜索回到第一个Table页码
		if (!"0".equals(currentTab)) {
			currentTab = "0";
			selectIndicator(0);
			detailsPager.setCurrentItem(0);
		}
		if (!hasEventLocation) {
			searchNearby(selectedLatLng, "汽车服务|汽车销售|汽车维修|摩托车服务|" +
					"餐饮服务|购物服务|生活服务|体育休闲服务|" +
					"医疗保健服务|住宿服务|风景名胜|商务住宅|" +
					"政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|" +
					"公司企业|道路附属设施|地名地址信息|公共设施|" +
					"小区|酒店|餐饮|写字楼|大厦|展览馆|会馆");
		}
		// Posts message 1000 to the handler after 500 ms.
		handler.sendEmptyMessageDelayed(1000, 500);
	}

	public void regeocodeAt(LatLonPoint latLng) {
		RegeocodeQuery query = new RegeocodeQuery(latLng, 200.0F, "autonavi");
		GeocodeSearch geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(new RegeocodeListener(this));
		geocoderSearch.getFromLocationAsyn(query);
	}

	private void searchNearby(LatLng point, String nearbyKeywords) {
		// Sends the loading message before the asynchronous query starts.
		handler.sendEmptyMessage(msgLoading);

		// Searches categories rather than a keyword: 20 results from the first page inside a 5000
		// m circle around the point, handled by NearbyPoiSearchListener.
		PoiSearch.Query query = new PoiSearch.Query("", nearbyKeywords, searchCity);
		query.setPageSize(20);
		query.setPageNum(0);
		PoiSearch poiSearch = new PoiSearch(this, query);
		//周边5000米范围
		poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(point.latitude, point.longitude), 5000));
		poiSearch.setOnPoiSearchListener(new NearbyPoiSearchListener(this));
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Mirrors the tab clicks in onClick, but a missing selection shows a toast in an else
		// branch instead of returning.
		if (0 == position) {
			currentTab = "0";
			selectIndicator(0);
			detailsPager.setCurrentItem(0);
			if (CommonUtils.isNetworkAvailable(this)) {
				if (selectedLatLng == null) {
					showToast("定位失败，请返回重试", 1);
				} else {
					searchNearby(selectedLatLng, "汽车服务|汽车销售|汽车维修|摩托车服务|" +
							"餐饮服务|购物服务|生活服务|体育休闲服务|" +
							"医疗保健服务|住宿服务|风景名胜|商务住宅|" +
							"政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|" +
							"公司企业|道路附属设施|地名地址信息|公共设施|" +
							"小区|酒店|餐饮|写字楼|大厦|展览馆|会馆");
				}
			} else {
				showToast("请保持网络畅通", 1);
			}
		} else if (1 == position) {
			currentTab = "1";
			selectIndicator(1);
			detailsPager.setCurrentItem(1);
			if (CommonUtils.isNetworkAvailable(this)) {
				if (selectedLatLng == null) {
					showToast("定位失败，请返回重试", 1);
				} else {
					searchNearby(selectedLatLng, "写字楼|大厦|展览馆|会馆");
				}
			} else {
				showToast("请保持网络畅通", 1);
			}
		} else if (2 == position) {
			currentTab = "2";
			selectIndicator(2);
			detailsPager.setCurrentItem(2);
			if (CommonUtils.isNetworkAvailable(this)) {
				if (selectedLatLng == null) {
					showToast("定位失败，请返回重试", 1);
				} else {
					searchNearby(selectedLatLng, "酒店|餐饮");
				}
			} else {
				showToast("请保持网络畅通", 1);
			}
		} else if (3 == position) {
			currentTab = "3";
			selectIndicator(3);
			detailsPager.setCurrentItem(3);
			if (CommonUtils.isNetworkAvailable(this)) {
				if (selectedLatLng == null) {
					showToast("定位失败，请返回重试", 1);
				} else {
					searchNearby(selectedLatLng, "小区");
				}
			} else {
				showToast("请保持网络畅通", 1);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	final void hideKeyboard() {
		InputMethodManager inputManger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Does nothing when no view has focus, because the window token comes from the focused
		// view.
		if (getCurrentFocus() != null) {
			inputManger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public String getInputText(EditText editText) {
		// Returns "" for a null field or null or blank text. Otherwise it trims, e.g. "  abc "
		// becomes "abc".
		if (editText == null || editText.getText() == null || editText.getText().toString().trim().equals("")) {
			return "";
		} else {
			return editText.getText().toString().trim();
		}
	}

	private void showKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 拦截返回键
		// Back is consumed so the activity closes through finishAnim with its transition.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishAnim();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void confirmResult() {
		// Returns silently, with no result and no toast, when there is no point or when any of
		// fullAddress, district, province or city is blank.
		if (selectedLatLng == null) {
			return;
		}

		if (StringUtils.isBlank(fullAddress) || StringUtils.isBlank(district) || StringUtils.isBlank(province) || StringUtils.isBlank(city)) {
			return;
		}

		//保存地址：省|市|县(区)
		Intent intent = new Intent();
		intent.putExtra("lat", selectedLatLng.latitude);
		intent.putExtra("lon", selectedLatLng.longitude);
		intent.putExtra("addressName", fullAddress);
		intent.putExtra("addressDistrict", district);
		intent.putExtra("addressProvice", province);
		intent.putExtra("addressCity", city);
		intent.putExtra("locationCode", provinceCode + "|" + cityCode + "|" + districtCode);
		// The result code differs from cancelResult's 20023, so the caller can tell a confirmed
		// pick from a cleared one.
		setResult(20022, intent);
		finishAnim();
	}

	final void cancelResult() {
		Intent intent = new Intent();
		intent.putExtra("position", "");
		// The zero coordinates match readIntent's rule that a zero lat or lon means "no position".
		intent.putExtra("lat", 0.0);
		intent.putExtra("lon", 0.0);
		intent.putExtra("addressName", "");
		intent.putExtra("addressDistrict", "");
		intent.putExtra("addressProvice", "");
		setResult(20023, intent);
		finishAnim();
	}

	final void startHideAnimation() {
		AnimationSet animationSet = new AnimationSet(true);
		// Slides the view down by its own height over 300 ms. msgHideAnimation is posted after the
		// same 300 ms, and zoom controls are turned on.
		TranslateAnimation hideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1);
		hideAnimation.setDuration(300);

		animationSet.addAnimation(hideAnimation);

		handler.sendEmptyMessageDelayed(msgHideAnimation, 300);

		aMap.getUiSettings().setZoomControlsEnabled(true);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 101) {
			// Only the first grant result is checked. Because both permissions were requested
			// together, a grant of the first one is enough to set up the map.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setupMap();
			} else {
				showToast("定位权限被禁用\n你可以在(设置->应用管理->示例应用->权限管理)中配置权限", 0);
			}
		}
	}
}

/*
 * Shows one marked place on an AMap 2D map. onCreate reads the place name, coordinates and address
 * from intent extras. It centres the camera on the point at zoom 16 and adds a marker whose info
 * window, drawn by MapInfoWindowAdapter, opens at once. The remaining lifecycle methods forward
 * each event to the MapView, as that view requires.
 */
package com.belnevex.hdb.activity;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseActivity;

/**
 * 活动地点的地图：标出地点，信息窗显示地址，点信息窗选导航。extra "placeName"、"latitude"、"longitude"、"address"
 */
public class MapViewActivity extends BaseActivity {

	/**
	 * These hold the raw extra strings; latitude and longitude are parsed with Double.parseDouble
	 * only once, in onCreate.
	 */
	String placeName;
	String latitude;
	String longitude;
	String address;
	private MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_view);
		initTitleBar("", "活动地点", "");
		placeName = getIntent().getStringExtra("placeName");
		latitude = getIntent().getStringExtra("latitude");
		longitude = getIntent().getStringExtra("longitude");
		address = getIntent().getStringExtra("address");
		mapView = (MapView) findViewById(R.id.map);
		// Passes the same saved-state bundle that onSaveInstanceState below fills through mapView.
		mapView.onCreate(savedInstanceState);
		AMap aMap = mapView.getMap();
		// The adapter is set before the marker is added, so the info window that opens right away
		// already uses it.
		aMap.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
		LatLng point = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16));
		// showInfoWindow is called on the marker that addMarker returns, so the window is open
		// without a tap.
		aMap.addMarker(new MarkerOptions().position(point).title(placeName)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_map_location)))
				.showInfoWindow();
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
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}

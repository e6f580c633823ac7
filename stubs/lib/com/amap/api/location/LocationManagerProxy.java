/*
 * Stand-in for the AMap location SDK of the LocationManagerProxy generation (no served version has
 * it), which stands for the device's position. A request is answered once, on the main thread,
 * with the point the system property "amap.location" gives ("lat,lon"; Tian'anmen in Beijing by
 * default) and the province, city and address of the nearest place in the search stand-in's data;
 * when the property is "fail" the provider reports itself disabled instead.
 */
package com.amap.api.location;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

	private final List<AMapLocationListener> listeners = new ArrayList<>();

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	/**
	 * This stub answers once, whatever minTime and minDistance are, while the SDK keeps sending
	 * fixes for any minTime other than -1.
	 */
	public void requestLocationData(final String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		listeners.add(listener);
		final String setting = System.getProperty("amap.location", "39.9087,116.3975");
		PoiStore.deliver(() -> {
			if (!listeners.contains(listener)) {
				return;
			}
			if ("fail".equals(setting)) {
				listener.onProviderDisabled(provider);
				return;
			}
			String[] latLon = setting.split(",");
			AMapLocation location = new AMapLocation(provider);
			location.setLatitude(Double.parseDouble(latLon[0].trim()));
			location.setLongitude(Double.parseDouble(latLon[1].trim()));
			PoiItem place = PoiStore.nearest(new LatLonPoint(location.getLatitude(), location.getLongitude()));
			location.province = place.getProvinceName();
			location.city = place.getCityName();
			// a municipality's city is its province and is written once
			String city = place.getCityName().equals(place.getProvinceName()) ? "" : place.getCityName();
			location.address = place.getProvinceName() + city + place.getAdName() + place.getSnippet();
			listener.onLocationChanged(location);
		});
	}

	public void removeUpdates(AMapLocationListener listener) {
		listeners.remove(listener);
	}

	public void destroy() {
		listeners.clear();
	}
}

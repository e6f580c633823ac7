/*
 * Stand-in for AMap search's GeocodeSearch: reverse geocoding to the address of the nearest place
 * in the stand-in's data (PoiStore).
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;

/**
 * This stub answers getFromLocationAsyn with the nearest place in a local list, whatever the
 * query's radius, whereas the SDK asks AMap's servers.
 */
public class GeocodeSearch {

	private final Context context;
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
		this.context = context;
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(RegeocodeQuery query) {
		final int code = PoiStore.code(context);
		PoiItem place = PoiStore.nearest(query.point);
		String city = place.getCityName().equals(place.getProvinceName()) ? "" : place.getCityName();
		final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(
				place.getProvinceName() + city + place.getAdName() + place.getSnippet(),
				place.getProvinceName(), place.getCityName(), place.getAdName()));
		PoiStore.deliver(() -> listener.onRegeocodeSearched(code == PoiStore.SUCCESS ? result : null, code));
	}

	public interface OnGeocodeSearchListener {

		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}
}

/*
 * Stand-in for AMap's search servers (the served search SDK only talks to them): the places the
 * search, geocode and input-tip stand-ins answer from (pois.json beside this file: title,
 * address, latitude, longitude, province, city, district, their codes and the categories), and
 * the answer codes the app tests: 0 success, 27 no network. Answers arrive on the main thread,
 * as the SDK's asynchronous calls deliver them.
 */
package com.amap.api.services.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class PoiStore {

	public static final int SUCCESS = 0;
	public static final int NETWORK_ERROR = 27;

	private static List<PoiItem> places;

	private PoiStore() {
	}

	public static synchronized List<PoiItem> places() {
		if (places == null) {
			places = new ArrayList<>();
			try (InputStream in = PoiStore.class.getResourceAsStream("pois.json")) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0; ) {
					bytes.write(buffer, 0, n);
				}
				JSONArray rows = new JSONArray(bytes.toString("UTF-8"));
				for (int i = 0; i < rows.length(); i++) {
					JSONArray row = rows.getJSONArray(i);
					PoiItem item = new PoiItem();
					item.title = row.getString(0);
					item.snippet = row.getString(1);
					item.point = new LatLonPoint(row.getDouble(2), row.getDouble(3));
					item.provinceName = row.getString(4);
					item.cityName = row.getString(5);
					item.adName = row.getString(6);
					item.provinceCode = row.getString(7);
					item.cityCode = row.getString(8);
					item.adCode = row.getString(9);
					item.typeDes = row.getString(10);
					places.add(item);
				}
			} catch (IOException | JSONException e) {
				throw new IllegalStateException("pois.json", e);
			}
		}
		return places;
	}

	/** Metres between the two points. */
	public static double distance(LatLonPoint a, LatLonPoint b) {
		double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
		double dLon = Math.toRadians(b.getLongitude() - a.getLongitude()) * Math.cos(Math.toRadians(a.getLatitude()));
		return 6371000 * Math.sqrt(dLat * dLat + dLon * dLon);
	}

	public static PoiItem nearest(LatLonPoint point) {
		PoiItem nearest = null;
		for (PoiItem item : places()) {
			if (nearest == null || distance(point, item.point) < distance(point, nearest.point)) {
				nearest = item;
			}
		}
		return nearest;
	}

	/** Whether the place is in the city, given by name ("北京" or "北京市") or code; "" is every city. */
	public static boolean inCity(PoiItem item, String city) {
		if (city == null || city.isEmpty()) {
			return true;
		}
		String name = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
		return item.cityName.startsWith(name) || city.equals(item.cityCode) || city.equals(item.adCode);
	}

	/** The code a request gets on this device: 27 without a connected network, else 0. */
	public static int code(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected() ? SUCCESS : NETWORK_ERROR;
	}

	public static void deliver(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}

/*
 * Sends an activity's location to the location_submit method in one authenticated post. The
 * location is split into a name, district, province, city and coordinates, and the caller's
 * listener receives the outcome.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.RequestListener;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存活动的地点（都为空时删除地点），结果为 "1"
 */
public class LocationSubmitApi extends CallbackRequest<String> {

	/**
	 * The URL and the String result type are fixed, so each instance only ever talks to
	 * ApiConfig.apiUrl.
	 */
	public LocationSubmitApi() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	public void submit(String userId, String infoId, String infoType, String addressName, String addressDistrict,
					   String addressProvince, String addressCity, String lat, String lon, RequestListener listener) {
		// Every value is put as passed, null included; the class note says that sending all of
		// them empty deletes the location.
		Map<String, String> params = new HashMap<>();
		params.put("user_id", userId);
		params.put("info_id", infoId);
		params.put("info_type", infoType);
		params.put("location", addressName);
		params.put("location_district", addressDistrict);
		params.put("location_province", addressProvince);
		params.put("location_city", addressCity);
		params.put("location_lat", lat);
		params.put("location_lon", lon);
		// Passes "2" together with AppConfig.token, the same pairing MineApi.sendFeedback chooses
		// for a logged-in user.
		post("api.open.managerinfo.location_submit", params, "2", AppConfig.token, listener);
	}
}

/*
 * Lists the signed-in user's trips for one day, reading them from the trip_list key into
 * TripEntity.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.TripEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 单日行程：登录用户报名的、在这一天的活动
 */
public class TourTripApi extends CallbackRequest<TripEntity> {

	public TourTripApi() {
		super(ApiConfig.apiUrl, TripEntity.class, "trip_list");
	}

	/**
	 * @param date yyyyMMdd
	 */
	public void requestTrips(String token, String date, ApiCallback<TripEntity> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("date", date);
		// Signed with the token the caller passes, not AppConfig.token, so the caller chooses
		// which session is used.
		post("api.open.managerinfo.trip.list", params, "2", token, callback);
	}
}

/*
 * Fetches the dates shown in the schedule view. requestTripDates posts a signed call with the uid,
 * and TripDateCallback passes the reply to parseTripDates. The parser reads date_list into a list
 * of strings for the listener. A missing or malformed date_list surfaces as onDataError through
 * the JSONException catch.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.listener.TripDateListener;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日程展示日期
 *
 */
public class TripDateListApi extends BaseRequest<String> {

	private Map<String, String> urlParams;
	private TripDateListener listener;

	public TripDateListApi() {
		mUrl = ApiConfig.apiUrl;
		setUserAgent(ApiConfig.getUserAgent());
	}

	/**
	 * Each call replaces urlParams, and a non-null listener replaces the stored one before
	 * posting.
	 */
	public void requestTripDates(String uid, TripDateListener listener) {
		if (null != listener) {
			this.listener = listener;
			setOnTransListener(new TripDateCallback());
		}

		Map<String, String> params = new HashMap<>();
		params.put("uid", uid);
		urlParams = ApiConfig.buildParams("api.open.managerinfo.trip.date_list", params, "2", AppConfig.token);
		doPost();
	}

	@Override
	protected Map<String, String> createUrlParams() throws IOException {
		return urlParams;
	}

	public void parseTripDates(BaseEntity object) throws JSONException {
		List<String> tripIdList = new ArrayList<>();
		JSONObject json = new JSONObject(object.result);
		// date_list arrives as a string holding a JSON array and is parsed a second time. Elements
		// keep the order in which they were sent.
		String tripDateStr = json.getString("date_list");
		JSONArray array = new JSONArray(tripDateStr);
		for (int i = 0; i < array.length(); i++) {
			tripIdList.add(array.getString(i));
		}

		listener.onComplete(tripIdList);
	}

	private class TripDateCallback implements BaseRequest.OnTransListener<String> {

		@Override
		public void onBeginConnect() {
			listener.onBeginConnect();
		}

		@Override
		public void onComplete(BaseEntity entity) {
			try {
				parseTripDates(entity);
			} catch (JSONException e) {
				e.printStackTrace();
				listener.onDataError(createJSONError(e));
			}
		}

		@Override
		public void onDataError(ResultErrorEntity errorEntity) {
			listener.onDataError(errorEntity);
		}

		@Override
		public void onNetError(String msg) {
			listener.onNetError(msg);
		}
	}
}

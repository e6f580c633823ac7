/*
 * Fetches recommended activities of an area starting from a given date. The request goes to the
 * open API with the public system value "1" and no token, and the list is read from infoList into
 * HotPartyEntity.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.HotPartyEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 推荐行程：城市里从这一天起的活动
 */
public class TourRecommendApi extends CallbackRequest<HotPartyEntity> {

	public TourRecommendApi() {
		super(ApiConfig.openApiUrl, HotPartyEntity.class, "infoList");
	}

	/**
	 * @param date yyyyMMdd
	 */
	public void requestRecommend(String areaId, String date, ApiCallback<HotPartyEntity> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("area_id", areaId);
		params.put("date", date);
		post("api.open.system.trip.recommend", params, "1", null, callback);
	}
}

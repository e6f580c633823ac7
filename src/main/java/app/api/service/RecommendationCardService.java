/*
 * Loads a traffic card's description and the user's cards of that kind, keyed by propId, as a
 * RecommendationCardEntity.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.RecommendationCardEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 流量卡（propId 1001 首页推荐，1002 首页钻展，其他为列表推荐）的介绍与用户手里的卡
 */
public class RecommendationCardService extends CallbackRequest<RecommendationCardEntity> {

	public RecommendationCardService() {
		super(ApiConfig.apiUrl, RecommendationCardEntity.class, null);
	}

	public void getRecommendationCard(String propId, ApiCallback<RecommendationCardEntity> callback) {
		Map<String, String> params = new HashMap<>();
		// propId selects the card kind, as listed in the class note, and is sent as text.
		params.put("propId", propId);
		post("api.open.user.prop_card", params, "2", AppConfig.token, callback);
	}
}

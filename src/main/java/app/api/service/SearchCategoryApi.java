/*
 * Asks the open API for one city's activity categories. Each call posts the city id as area_id,
 * using the public system value "1" and no token, and the reply is read into SearchEntity.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.SearchEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市的活动分类
 */
public class SearchCategoryApi extends CallbackRequest<SearchEntity> {

	public SearchCategoryApi() {
		super(ApiConfig.openApiUrl, SearchEntity.class, "category_list");
	}

	public void requestCategories(String cityId, ApiCallback<SearchEntity> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("area_id", cityId);
		post("api.open.system.category_list", params, "1", null, callback);
	}
}

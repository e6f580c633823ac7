package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 道具：道具商城、可以使用道具卡的活动；结果为 JSON 文本
 */
public class PropApi {

	public void requestProps(ApiCallback<String> callback) {
		post("api.open.user.prop_shop", new HashMap<>(), callback);
	}

	/**
	 * @param page 从 1 开始
	 */
	public void requestParties(String propId, int page, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("propId", propId);
		params.put("page", String.valueOf(page));
		post("api.open.user.prop_party_list", params, callback);
	}

	private static void post(String method, Map<String, String> params, ApiCallback<String> callback) {
		new CallbackRequest<>(ApiConfig.apiUrl, String.class, null).post(method, params, "2", AppConfig.token, callback);
	}
}

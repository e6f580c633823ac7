/*
 * Syncs one module's red dot by module and key; the String reply is that module's count.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步某模块的小红点，结果为该模块的红点数
 */
public class RedDotApi extends CallbackRequest<String> {

	public RedDotApi() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	public void request(String module, String key, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("module", module);
		// Both values go through unchanged; module names the area and key the item within it.
		params.put("key", key);
		post("api.open.user.red_dot", params, "2", AppConfig.token, callback);
	}
}

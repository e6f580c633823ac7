/*
 * Requests the short link of one activity, signed with AppConfig.token under the system value "2".
 * The result is kept as a plain String.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动的短链接（会员功能），结果为短链接文本
 */
public class ShortLinkApi extends CallbackRequest<String> {

	public ShortLinkApi() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	public void requestShortLink(String infoId, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("info_id", infoId);
		post("api.open.share.short_url", params, "2", AppConfig.token, callback);
	}
}

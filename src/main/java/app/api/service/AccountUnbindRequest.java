/*
 * Unlinks a QQ, WeChat or Weibo account from the signed-in account as a "v" "2" call with the
 * current token; the callback receives the raw result string.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 解除QQ、微信、微博账号与当前账号的关联
 */
public class AccountUnbindRequest extends CallbackRequest<String> {

	public AccountUnbindRequest() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	/**
	 * @param type    1:QQ 2:微信 3:微博
	 * @param thirdId 第三方账号的用户标识
	 */
	public void unbind(String type, String thirdId, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("type", type);
		// The server reads the third-party id under the key "openId".
		params.put("openId", thirdId);
		post("api.open.user.unbind_third", params, "2", AppConfig.token, callback);
	}
}

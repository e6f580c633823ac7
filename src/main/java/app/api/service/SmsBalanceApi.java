/*
 * Requests the SMS balance for a user id under the system value "2" with AppConfig.token. The
 * result is handed to the callback as a String.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询短信余额，结果为余额条数
 */
public class SmsBalanceApi extends CallbackRequest<String> {

	public SmsBalanceApi() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	public void requestBalance(String uid, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("uid", uid);
		post("api.open.user.sms_balance", params, "2", AppConfig.token, callback);
	}
}

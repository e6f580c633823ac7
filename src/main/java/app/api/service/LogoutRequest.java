/*
 * Calls cancel_account with no parameters and passes the String reply to the callback; the account
 * is named only through AppConfig.token.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;

/**
 * 注销当前账号：账号与它的报名记录、第三方关联一并清除，之后不能再登录
 */
public class LogoutRequest extends CallbackRequest<String> {

	public LogoutRequest() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	public void logout(ApiCallback<String> callback) {
		// The empty map carries nothing, so which account is removed follows from AppConfig.token
		// alone.
		post("api.open.user.cancel_account", new HashMap<>(), "2", AppConfig.token, callback);
	}
}

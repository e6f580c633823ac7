/*
 * Posts the account, password and login type to the login method and hands the reply, parsed as
 * ResultLoginEntity, to the callback.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultLoginEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号密码登录，或本机号码一键登录
 */
public class LoginApi extends CallbackRequest<ResultLoginEntity> {

	public LoginApi() {
		super(ApiConfig.apiUrl, ResultLoginEntity.class, null);
	}

	/**
	 * @param account 邮箱或手机号
	 * @param pwd     密码
	 * @param type    0 邮箱，1 手机号，2 本机号码一键登录（pwd 为闪验给的运营商 token）
	 */
	public void login(String account, String pwd, int type, ApiCallback<ResultLoginEntity> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("account", account);
		params.put("pwd", pwd);
		// type is sent as decimal text, so 2 becomes "2".
		params.put("type", String.valueOf(type));
		// Sent with "1" and a null token, the pairing MineApi.sendFeedback uses when nobody is
		// logged in, because no token exists before login.
		post("api.open.user.login", params, "1", null, callback);
	}
}

/*
 * Sends the account security calls, each on a new CallbackRequest so that calls running together
 * share no callback or form. register and findPassword go out as public calls ("v" "1", no token)
 * because the user is not signed in yet. The other calls go through post, which signs them with
 * the token held in AppConfig at the moment of the call. params turns alternating key and value
 * arguments into the form map.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultLoginEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号安全：手机号注册、找回与修改密码、登录邮箱、绑定手机号（验证码见 VerifyCodeRequest）
 */
public class AccountSecurityApi {

	/** 用短信验证码（用途 1）注册，结果同登录 */
	public void register(String mobile, String code, String pwd, ApiCallback<ResultLoginEntity> callback) {
		// The result is parsed as one ResultLoginEntity, the shape a login returns.
		new CallbackRequest<>(ApiConfig.apiUrl, ResultLoginEntity.class, null)
				.post("api.open.user.register", params("mobile", mobile, "code", code, "pwd", pwd), "1", null, callback);
	}

	/** 用短信验证码（用途 2）设置新密码 */
	public void findPassword(String mobile, String code, String pwd, ApiCallback<String> callback) {
		new CallbackRequest<>(ApiConfig.apiUrl, String.class, null)
				.post("api.open.user.find_password", params("mobile", mobile, "code", code, "pwd", pwd), "1", null, callback);
	}

	/**
	 * @param old 原密码；账号没有密码时为账号信息里的 upKey
	 */
	public void changePassword(String old, String pwd, ApiCallback<String> callback) {
		post("api.open.user.update_password", params("old", old, "pwd", pwd), callback);
	}

	/** 修改登录邮箱，服务器随即发出验证邮件 */
	public void changeEmail(String email, ApiCallback<String> callback) {
		post("api.open.user.change_email", params("email", email), callback);
	}

	/** 重新发送验证邮件 */
	public void sendVerifyMail(String email, ApiCallback<String> callback) {
		post("api.open.user.send_verify_mail", params("email", email), callback);
	}

	/**
	 * @param type 5 验证原手机号，6 绑定 mobile，7 解绑手机号；code 为该用途的验证码
	 */
	public void bindMobile(String type, String mobile, String code, ApiCallback<String> callback) {
		post("api.open.user.bind_mobile", params("type", type, "mobile", mobile, "code", code), callback);
	}

	/** 参数：键、值依次排列 */
	private static Map<String, String> params(String... keysAndValues) {
		Map<String, String> params = new HashMap<>();
		// Needs an even count of arguments: with an odd count the last key reads past the array
		// end and throws. A repeated key keeps its last value.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return params;
	}

	/**
	 * Results reach the callback as the raw result string.
	 */
	private static void post(String method, Map<String, String> params, ApiCallback<String> callback) {
		new CallbackRequest<>(ApiConfig.apiUrl, String.class, null).post(method, params, "2", AppConfig.token, callback);
	}
}

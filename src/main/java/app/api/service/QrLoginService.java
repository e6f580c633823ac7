/*
 * Answers a login request shown as a QR code on the web version, sending the scanned content and
 * the chosen state under the current token.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码登录网页版：回复网页上二维码对应的登录请求
 */
public class QrLoginService extends CallbackRequest<String> {

	public QrLoginService() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	/**
	 * @param content 二维码内容
	 * @param state   "0" 确认登录，"3" 取消登录
	 */
	public void confirmLogin(String content, String state, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("content", content);
		// The note gives "0" for confirming and "3" for cancelling; state is sent as passed.
		params.put("state", state);
		post("api.open.user.qr_login", params, "2", AppConfig.token, callback);
	}
}

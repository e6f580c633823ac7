/*
 * Sends an SMS verification code and translates the generic ApiCallback events into
 * VerifyCodeCallback ones. Screens then deal only with send start, success, server error and send
 * failure.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.callback.VerifyCodeCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultVerifyEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送短信验证码
 */
public class VerifyCodeRequest extends CallbackRequest<ResultVerifyEntity> {

	public VerifyCodeRequest() {
		super(ApiConfig.apiUrl, ResultVerifyEntity.class, null);
	}

	/**
	 * @param type   用途：1 注册，2 找回密码，5 更换手机号前验证，6 绑定手机号，7 解绑手机号，8 主办方认证
	 * @param mobile 手机号
	 * @param sys    "1" 未登录，"2" 已登录
	 */
	public void sendVerifyCode(String type, String mobile, String sys, VerifyCodeCallback callback) {
		Map<String, String> params = new HashMap<>();
		params.put("type", type);
		params.put("mobile", mobile);
		// sys is passed straight through as the system value and also selects the token. "2"
		// attaches AppConfig.token; any other value, such as "1", sends none.
		post("api.open.sms.send_verify_code", params, sys, "2".equals(sys) ? AppConfig.token : null,
				new ApiCallback<ResultVerifyEntity>() {
					@Override
					public void onBeginConnect() {
						callback.onSendStart();
					}

					@Override
					public void onComplete(ResultVerifyEntity entity) {
						callback.onSendSuccess(entity);
					}

					@Override
					public void onDataError(ResultErrorEntity errorEntity) {
						// A server-side refusal goes to onServerError while a network failure goes
						// to onSendFailed, so the two can be shown differently.
						callback.onServerError(errorEntity);
					}

					@Override
					public void onNetError(String msg) {
						callback.onSendFailed(msg);
					}
				});
	}
}

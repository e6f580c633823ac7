/*
 * Callbacks around sending an SMS verification code: onSendStart first, then a ResultVerifyEntity
 * on success or one of the two failure kinds.
 */
package app.api.service.callback;

import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultVerifyEntity;

/**
 * 发送短信验证码的回调
 */
public interface VerifyCodeCallback {

	void onSendStart();

	void onSendSuccess(ResultVerifyEntity entity);

	/** 网络错误 */
	void onSendFailed(String message);

	/** 服务器返回的错误，如手机号不对、发送太频繁 */
	void onServerError(ResultErrorEntity errorEntity);
}

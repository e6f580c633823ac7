package app.api.service.callback;

import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultVerifyEntity;

/**
 * 发送验证码的回调
 */
public interface VerifyCodeCallback {

	void onSendStart();

	void onSendSuccess(ResultVerifyEntity entity);

	void onServerError(ResultErrorEntity errorEntity);

	void onSendFailed(String message);
}

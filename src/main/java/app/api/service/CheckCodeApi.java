/*
 * Checks or redeems an electronic ticket, turning the ApiCallback events into CheckCodeListener
 * calls.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultQrbarCodeNewEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 验票：按电子票号核销；isCheck 为 true 时只查票是否有效，不核销
 */
public class CheckCodeApi extends CallbackRequest<ResultQrbarCodeNewEntity> {

	public interface CheckCodeListener {
		/** 票号不存在或网络错误 */
		void onFailure(String fail);

		/** 只查询时：票是否有效 */
		void onCheckResult(boolean checkCode);

		/** 核销的结果，qrcode_state "1" 为成功 */
		void onSuccess(ResultQrbarCodeNewEntity data);

		/** 票的主人 */
		void onUserInfo(String username, String mobile);
	}

	public CheckCodeApi() {
		super(ApiConfig.apiUrl, ResultQrbarCodeNewEntity.class, null);
	}

	public void checkCode(String userId, String code, Boolean isCheck, CheckCodeListener listener) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", userId);
		params.put("code", code);
		// isCheck is unboxed here and again in the callback, so it must not be null.
		params.put("is_check", isCheck ? "1" : "0");
		post("api.open.ticket.check_code", params, "2", AppConfig.token, new ApiCallback<ResultQrbarCodeNewEntity>() {
			@Override
			public void onComplete(ResultQrbarCodeNewEntity data) {
				// In query mode only validity is reported: qrcode_state "1" gives true, anything
				// else false, and no user info is sent.
				if (isCheck) {
					listener.onCheckResult("1".equals(data.qrcode_state));
					return;
				}
				// The ticket owner is reported before the full result, so a listener can show the
				// name and mobile first.
				listener.onUserInfo(data.join_name, data.mobile);
				listener.onSuccess(data);
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				// Server errors and network errors both arrive as onFailure, carrying errorContext
				// or the network message.
				listener.onFailure(errorEntity.errorContext);
			}

			@Override
			public void onNetError(String msg) {
				listener.onFailure(msg);
			}
		});
	}
}

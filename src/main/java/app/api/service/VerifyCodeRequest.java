package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.callback.VerifyCodeCallback;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultVerifyEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送短信验证码
 */
public class VerifyCodeRequest extends BaseRequest<String> {

	private Map<String, String> urlParams;

	public VerifyCodeRequest() {
		mUrl = ApiConfig.apiUrl;
		setUserAgent(ApiConfig.getUserAgent());
	}

	/**
	 * @param codeType 验证码的用途
	 * @param mobile   手机号
	 * @param version  "1" 公共接口，"2" 登录用户接口
	 */
	public void sendVerifyCode(String codeType, String mobile, String version, VerifyCodeCallback callback) {
		Map<String, String> params = new HashMap<>();
		params.put("codeType", codeType);
		params.put("mobile", mobile);
		urlParams = ApiConfig.buildParams("api.open.user.send_verify_code", params, version,
				"2".equals(version) ? AppConfig.token : null);
		setOnTransListener(new OnTransListener<String>() {
			@Override
			public void onBeginConnect() {
				callback.onSendStart();
			}

			@Override
			public void onComplete(BaseEntity data) {
				callback.onSendSuccess(JSON.parseObject(data.result, ResultVerifyEntity.class));
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				callback.onServerError(errorEntity);
			}

			@Override
			public void onNetError(String msg) {
				callback.onSendFailed(msg);
			}
		});
		doPost();
	}

	@Override
	protected Map<String, String> createUrlParams() {
		return urlParams;
	}
}

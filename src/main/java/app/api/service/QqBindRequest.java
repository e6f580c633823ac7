/*
 * Binds a QQ account through ThirdBindRequest.bind, passing "1" followed by the openId,
 * accessToken and nickname.
 */
package app.api.service;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultLoginEntity;

/**
 * 关联QQ账号
 */
public class QqBindRequest extends ThirdBindRequest {

	public void bindQq(String openId, String accessToken, String expires, String nickname,
			ApiCallback<ResultLoginEntity> callback) {
		bind("1", openId, accessToken, nickname, callback);
	}
}

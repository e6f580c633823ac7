/*
 * Binds WeChat through a new ThirdBindRequest with type "2". The authorization code goes in the
 * accessToken slot, and openId and nickname are empty.
 */
package app.api.service.auth;

import app.api.service.ThirdBindRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultLoginEntity;

/**
 * 用微信授权码关联微信账号
 */
public class WechatAuthRequest {

	public static void bindWechat(String code, ApiCallback<ResultLoginEntity> callback) {
		new ThirdBindRequest().bind("2", "", code, "", callback);
	}
}

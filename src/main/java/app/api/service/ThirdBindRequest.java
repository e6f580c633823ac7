/*
 * Links a QQ, WeChat or Weibo account to the signed-in user. bind puts the four values into a
 * form, posts it under the system value "2" with AppConfig.token, and the answer is read as a
 * ResultLoginEntity. WeiboBindRequest and WechatAuthRequest both go through bind.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultLoginEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 把QQ、微信、微博账号关联到当前登录的账号，结果为当前账号
 */
public class ThirdBindRequest extends CallbackRequest<ResultLoginEntity> {

	public ThirdBindRequest() {
		super(ApiConfig.apiUrl, ResultLoginEntity.class, null);
	}

	/**
	 * @param type        1:QQ 2:微信 3:微博
	 * @param openId      第三方账号的用户标识（微信为空）
	 * @param accessToken 授权凭证（微信为授权码）
	 */
	public void bind(String type, String openId, String accessToken, String nickname,
			ApiCallback<ResultLoginEntity> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("type", type);
		// Keys here are camel case, unlike the snake case most other endpoints use.
		params.put("openId", openId);
		params.put("accessToken", accessToken);
		params.put("nickname", nickname);
		post("api.open.user.bind_third", params, "2", AppConfig.token, callback);
	}
}

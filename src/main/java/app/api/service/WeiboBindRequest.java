/*
 * Binds a Weibo account by calling ThirdBindRequest.bind with type "3", sending the user name as
 * the nickname.
 */
package app.api.service;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultLoginEntity;

/**
 * 关联微博账号
 */
public class WeiboBindRequest extends ThirdBindRequest {

	public void bindWeibo(String openId, String accessToken, String expires, String avatar, String userName,
			String city, String sex, ApiCallback<ResultLoginEntity> callback) {
		bind("3", openId, accessToken, userName, callback);
	}
}

/*
 * Posts the third_login API call: login fills paramsMap and registers the callback, and
 * parseSuccessData, overridden from ApiRequest, parses the result into a ResultLoginEntity for
 * that same callback.
 */
package com.belnevex.hdb.activity.account;

import app.api.service.base.ApiRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultLoginEntity;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

/**
 * 第三方账号登录：用QQ、微信、微博授权的身份登录，首次登录时服务端创建账号
 */
class ThirdLoginRequest extends ApiRequest<ResultLoginEntity> {

	private ApiCallback<ResultLoginEntity> callback;

	ThirdLoginRequest() {
		setUrlMethod("api.open.user.third_login");
	}

	/**
	 * @param type        1:QQ 2:微信 3:微博
	 * @param openId      第三方账号的用户标识（微信为空）
	 * @param accessToken 授权凭证（微信为授权码）
	 */
	void login(String type, String openId, String accessToken, String nickname, ApiCallback<ResultLoginEntity> callback) {
		// Kept in a field as well as registered, because parseSuccessData needs it to deliver the
		// parsed entity.
		this.callback = callback;
		setCallBackListener(callback);
		// A fresh map on each call, so an instance used for a second login does not keep earlier
		// parameters.
		paramsMap = new HashMap<>();
		paramsMap.put("type", type);
		paramsMap.put("openId", openId);
		paramsMap.put("accessToken", accessToken);
		paramsMap.put("nickname", nickname);
		getSysMap("1");
		doPost();
	}

	@Override
	public void parseSuccessData(BaseEntity data) {
		callback.onComplete(JSON.parseObject(data.result, ResultLoginEntity.class));
	}
}

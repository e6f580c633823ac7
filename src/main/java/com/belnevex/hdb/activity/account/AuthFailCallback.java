/*
 * Every code except the close case first dismisses the SDK's authorization page; a success code
 * then logs in through the activity with the JSON token as password and type 2.
 */
package com.belnevex.hdb.activity.account;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪验一键登录结果：1000 时关闭授权页，用运营商的 token 登录；1011 为用户关闭授权页，留在登录页；
 * 其他失败时关闭授权页并提示用其他方式登录
 */
class AuthFailCallback implements OneKeyLoginListener {

	final LoginByWechatActivity activity;

	AuthFailCallback(LoginByWechatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getOneKeyLoginStatus(int code, String result) {
		if (code == 1011) {
			return;
		}
		OneKeyLoginManager.getInstance().finishAuthActivity();
		if (code == 1000) {
			try {
				activity.login("", new JSONObject(result).getString("token"), 2);
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Also reached when a success result holds no parseable token.
		activity.showToast("本机号码一键登录失败，请使用其他方式登录", 0);
	}
}

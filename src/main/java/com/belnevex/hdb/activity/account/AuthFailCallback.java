package com.belnevex.hdb.activity.account;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;

/**
 * 闪验一键登录结果：失败时关闭授权页并提示用其他方式登录；1011 为用户关闭授权页，留在登录页
 */
class AuthFailCallback implements OneKeyLoginListener {

	final LoginByWechatActivity activity;

	AuthFailCallback(LoginByWechatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getOneKeyLoginStatus(int code, String result) {
		if (code == 1000 || code == 1011) {
			return;
		}
		OneKeyLoginManager.getInstance().finishAuthActivity();
		activity.showToast("本机号码一键登录失败，请使用其他方式登录", 0);
	}
}

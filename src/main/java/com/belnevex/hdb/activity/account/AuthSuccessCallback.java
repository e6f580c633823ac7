/*
 * Receives the result of opening the one-key authorization page; it only writes the code and
 * result to the debug log and takes no other action on success or failure.
 */
package com.belnevex.hdb.activity.account;

import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

/**
 * 闪验授权页拉起结果：1000 为拉起成功；拉起失败（如无SIM卡）时留在登录页用其他方式登录
 */
class AuthSuccessCallback implements OpenLoginAuthListener {

	private static final String TAG = "LoginByWechat";

	final LoginByWechatActivity activity;

	AuthSuccessCallback(LoginByWechatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getOpenLoginAuthStatus(int code, String result) {
		Log.d(TAG, "openLoginAuth code=" + code + " result=" + result);
	}
}

/*
 * Receives the result of the phone-number pre-fetch and only logs the code and result text under
 * the ShanyanInit tag; nothing else here reacts to failure.
 */
package com.belnevex.hdb.view;

import android.content.Context;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;

/**
 * 闪验预取号结果（同意用户协议后发起）。预取号失败时一键登录不可用，登录页仍可用其他方式登录
 */
class ShanyanInitListener implements GetPhoneInfoListener {

	private static final String TAG = "ShanyanInit";

	ShanyanInitListener(Context context) {
	}

	@Override
	public void getPhoneInfoStatus(int code, String result) {
		Log.d(TAG, "getPhoneInfoStatus code=" + code + " result=" + result);
	}
}

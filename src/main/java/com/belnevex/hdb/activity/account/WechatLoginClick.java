/*
 * Click listener for the WeChat button on the one-key auth page: it passes the stored context and
 * channel "1" to the activity's openThirdLogin.
 */
package com.belnevex.hdb.activity.account;

import android.content.Context;
import android.view.View;

/**
 * 闪验授权页上的微信登录
 */
class WechatLoginClick implements View.OnClickListener {

	final LoginByWechatActivity activity;
	final Context context;

	WechatLoginClick(LoginByWechatActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		activity.openThirdLogin(context, "1");
	}
}

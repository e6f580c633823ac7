/*
 * Click handler on the one-key authorization page that opens the third-party login page with type
 * "2", using the context given at construction rather than the activity.
 */
package com.belnevex.hdb.activity.account;

import android.content.Context;
import android.view.View;

/**
 * 闪验授权页上的QQ登录
 */
class QqLoginClick implements View.OnClickListener {

	final LoginByWechatActivity activity;
	final Context context;

	QqLoginClick(LoginByWechatActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		activity.openThirdLogin(context, "2");
	}
}

/*
 * Finishes OneKeyLoginActivity on any broadcast it receives without checking the action, so which
 * actions close the page depends on the filter it is registered with.
 */
package com.belnevex.hdb.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录成功（isLogin.action）或关闭（close.action）时关闭第三方登录页
 */
class OneKeyLoginReceiver extends BroadcastReceiver {

	final OneKeyLoginActivity activity;

	OneKeyLoginReceiver(OneKeyLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}

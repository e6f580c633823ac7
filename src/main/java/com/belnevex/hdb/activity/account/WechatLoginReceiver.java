/*
 * Reacts to the login broadcast. Only when the isLogin extra equals "1" does it close the one-key
 * auth page and then finish the held login activity. Any other value, including a missing extra,
 * is ignored.
 */
package com.belnevex.hdb.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

/**
 * 登录成功（isLogin.action）后关闭闪验授权页和登录页
 */
class WechatLoginReceiver extends BroadcastReceiver {

	final LoginByWechatActivity activity;

	WechatLoginReceiver(LoginByWechatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("1".equals(intent.getStringExtra("isLogin"))) {
			OneKeyLoginManager.getInstance().finishAuthActivity();
			activity.finish();
		}
	}
}

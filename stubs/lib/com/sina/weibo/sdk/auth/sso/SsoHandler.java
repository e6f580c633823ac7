/*
 * Stand-in for the Sina Weibo Android SDK: com.sina.weibo.sdk.auth.sso.SsoHandler, authorization
 * through the Weibo app. Here the user authorizes: the listener gets a new access token, valid for
 * a day, on the main thread, as the SDK reports it once the user returns.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {

	private static final String EXPIRES_IN_SECONDS = "86400";

	/**
	 * Both arguments are ignored here; the SDK's handler opens the Weibo app from this activity
	 * and authorizes with this AuthInfo.
	 */
	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	public void authorize(final WeiboAuthListener listener) {
		final Bundle values = new Bundle();
		values.putString("uid", "5820394716");
		values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", EXPIRES_IN_SECONDS);
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(values));
	}

	/** The result already went to the listener; nothing is pending. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}

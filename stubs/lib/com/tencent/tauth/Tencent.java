/*
 * Stand-in for the Tencent QQ open SDK: com.tencent.tauth.Tencent. A share goes to QQ (or, with
 * QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN, to Qzone) and the user sends it: the listener's
 * onComplete gets {"ret":0} on the main thread, as the SDK reports it once the user returns.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;

public class Tencent {

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
		// This stub ignores params and opens no app; the SDK starts QQ with the share and can
		// report onError or onCancel, which are never called here.
		new Handler(Looper.getMainLooper()).post(
				() -> listener.onComplete(new JSONObject(Collections.singletonMap("ret", 0))));
	}

	/** The result already went to the listener; nothing is pending. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}

	/**
	 * Login through the QQ app; here the user authorizes: the listener's onComplete gets the
	 * account's openid with a new access token (valid 90 days) on the main thread.
	 */
	public void login(Activity activity, String scope, final IUiListener listener) {
		java.util.Map<String, Object> values = new java.util.HashMap<>();
		values.put("ret", 0);
		values.put("openid", "6A1F0C2B9D3E4F5A6B7C8D9E0F1A2B3C");
		values.put("access_token", java.util.UUID.randomUUID().toString().replace("-", ""));
		values.put("expires_in", "7776000");
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new JSONObject(values)));
	}
}

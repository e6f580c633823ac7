/*
 * Stand-in for NetEase NIM UIKit (com.netease.nim.uikit.NimUIKit), which is not served: only the
 * calls the app makes (init, getContext, doLogin), written from its callers. NIM's servers cannot
 * be reached and the SDK's service is not hosted here, so the login answers as the IM service does for an account and a
 * token that the app's server issued: it succeeds when both are given, else fails with 302.
 */
package com.netease.nim.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NimUIKit {

	private static Context context;

	/** Keeps the application's context, as UIKit's init in the application does. */
	public static void init(Context context) {
		NimUIKit.context = context.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * Answers on the main thread; an aborted login gets no answer.
	 */
	public static AbortableFuture<LoginInfo> doLogin(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
		LoginFuture future = new LoginFuture(callback);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (future.callback == null) {
				return;
			}
			if (TextUtils.isEmpty(loginInfo.getAccount()) || TextUtils.isEmpty(loginInfo.getToken())) {
				future.callback.onFailed(302);
			} else {
				future.callback.onSuccess(loginInfo);
			}
		});
		return future;
	}

	private static class LoginFuture implements AbortableFuture<LoginInfo> {
		RequestCallback<LoginInfo> callback;

		LoginFuture(RequestCallback<LoginInfo> callback) {
			this.callback = callback;
		}

		@Override
		public boolean abort() {
			callback = null;
			return true;
		}

		@Override
		@SuppressWarnings("unchecked")
		public void setCallback(RequestCallback callback) {
			this.callback = callback;
		}
	}
}

/*
 * Stand-in for NetEase NIM UIKit (com.netease.nim.uikit.NimUIKit), which is not served: only the
 * call the app makes, written from its callers. The login goes to the served NIM SDK.
 */
package com.netease.nim.uikit;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NimUIKit {

	/**
	 * Logs in to NIM (AuthService.login) and hands the answer to callback; the returned future can
	 * abort the login.
	 */
	public static AbortableFuture<LoginInfo> doLogin(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
		AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
		future.setCallback(callback);
		return future;
	}
}

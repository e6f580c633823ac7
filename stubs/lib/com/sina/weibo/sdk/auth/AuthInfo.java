/*
 * Stand-in for the Sina Weibo Android SDK (old share API): com.sina.weibo.sdk.auth.AuthInfo, the
 * app's key, redirect URL and scope for authorization.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

	public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
	}
}

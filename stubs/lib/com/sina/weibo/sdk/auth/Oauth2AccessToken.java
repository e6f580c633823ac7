/*
 * Stand-in for the Sina Weibo Android SDK: com.sina.weibo.sdk.auth.Oauth2AccessToken, an access
 * token and the time it expires.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

	private String token = "";
	/** Expiry in milliseconds since the epoch; 0 when unknown. */
	private long expiresTime;

	/** Reads "access_token" and "expires_in" (seconds from now) as the authorization gives them. */
	public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		if (bundle != null) {
			accessToken.setToken(bundle.getString("access_token", ""));
			String expiresIn = bundle.getString("expires_in", "");
			if (!TextUtils.isEmpty(expiresIn) && TextUtils.isDigitsOnly(expiresIn)) {
				accessToken.setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
			}
		}
		return accessToken;
	}

	/** A token is there and has not expired. */
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token == null ? "" : token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}

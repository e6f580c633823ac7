/*
 * Stores and restores a Weibo access token as two SharedPrefsHelper entries, the token text and
 * its expiry time.
 */
package com.belnevex.hdb.utils;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存微博授权得到的 token，与用户信息存在一起，退出登录时一并清除
 */
public class WeiboTokenStore {

	private static final String KEY_TOKEN = "weibo_access_token";
	private static final String KEY_EXPIRES_TIME = "weibo_expires_time";

	/**
	 * 没有保存过时返回空 token（isSessionValid 为 false）
	 */
	public static Oauth2AccessToken readToken(Context context) {
		// Each read builds a fresh token; with nothing stored it holds an empty token and expiry
		// 0.
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setToken(SharedPrefsHelper.getString(context, KEY_TOKEN, ""));
		token.setExpiresTime(SharedPrefsHelper.getLong(context, KEY_EXPIRES_TIME, 0));
		return token;
	}

	public static void writeToken(Context context, Oauth2AccessToken token) {
		// The two values are written one after the other, under the same keys readToken reads.
		SharedPrefsHelper.putString2(context, KEY_TOKEN, token.getToken());
		SharedPrefsHelper.putLong2(context, KEY_EXPIRES_TIME, token.getExpiresTime());
	}
}

package com.belnevex.hdb.utils;

import android.content.Context;

import app.api.service.result.entity.AreaEntity;

import java.util.List;

/**
 * 全局状态：登录信息、定位、列表分页标记
 * <p>
 * The login state lives in the preferences (uid, userState, isLogin, and loginSign for the
 * token), so it survives a restart: init reads it back when the app starts.
 */
public class AppConfig {

	/** 登录凭证 */
	public static String token = "";
	/** 服务器时间 */
	public static String serverTime = "";
	/** 回到前台时是否需要刷新 */
	public static boolean needRefresh = false;
	/** 搜索分页游标 */
	public static String opsIndex = "";
	/** 定位坐标 */
	public static String locationLat = "";
	public static String locationLon = "";
	/** 所有城市 */
	public static List<AreaEntity> allAreaList;

	private static String uid = "";
	private static String userState = "";
	private static boolean login = false;

	/**
	 * 读取保存的登录状态
	 */
	public static void init(Context context) {
		uid = PreferenceUtils.getString(context, "uid", "");
		userState = PreferenceUtils.getString(context, "userState", "");
		login = PreferenceUtils.getBoolean(context, "isLogin", false);
		token = login ? PreferenceUtils.getString(context, "loginSign", "") : "";
	}

	public static String getToken() {
		return token;
	}

	public static String getUserId() {
		return uid;
	}

	public static void setUid(Context context, String value) {
		uid = value == null ? "" : value;
		PreferenceUtils.putString(context, "uid", uid);
	}

	public static String getUserState() {
		return userState;
	}

	public static void setUserState(Context context, String value) {
		userState = value == null ? "" : value;
		PreferenceUtils.putString(context, "userState", userState);
	}

	public static boolean isLogin() {
		return login;
	}

	public static void setLogin(Context context, boolean value) {
		login = value;
		PreferenceUtils.putBoolean(context, "isLogin", value);
	}
}

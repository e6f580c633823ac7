/*
 * Stand-in for the Shanyan one-key login SDK: its saved values (the carrier's cached pre-login).
 */
package com.chuanglan.shanyan_sdk.f;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("shanyan_sdk", Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static void put(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).apply();
	}

	public static String get(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static long get(Context context, String key, long defValue) {
		return prefs(context).getLong(key, defValue);
	}
}

/*
 * Writes statistics events to the debug log under the tag Statistics, and only once init has
 * received a non-null context.
 */
package com.belnevex.hdb.utils;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * 统计事件
 * <p>
 * Events are recorded only after init, which SdkInitUtils calls once the user has accepted the
 * agreement; before that every call is dropped.
 */
public class StatisticsUtils {

	private static final String TAG = "Statistics";
	private static boolean enabled = false;

	public static void init(Context context) {
		// A null context leaves events disabled; a later call with a context enables them.
		enabled = context != null;
	}

	public static void onEvent(String eventId) {
		if (enabled) {
			Log.d(TAG, eventId);
		}
	}

	public static void onEventValue(String eventId, String key, String value) {
		if (enabled) {
			Log.d(TAG, eventId + " " + key + "=" + value);
		}
	}

	public static void onEventParams(int type, Map<Integer, String> params) {
		if (enabled) {
			// params is written through the map's own toString.
			Log.d(TAG, type + " " + params);
		}
	}
}

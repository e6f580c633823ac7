/*
 * Stand-in for the Shanyan one-key login SDK: its log.
 */
package com.chuanglan.shanyan_sdk.f;

import android.util.Log;

public class LogUtils {

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}
}

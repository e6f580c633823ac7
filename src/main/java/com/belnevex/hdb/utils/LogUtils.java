/*
 * Writes debug logs, replacing a null message with the text "null" before passing it to Log.d.
 */
package com.belnevex.hdb.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtils {

	public static void d(String tag, String msg) {
		Log.d(tag, msg == null ? "null" : msg);
	}
}

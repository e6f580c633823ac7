/*
 * Starts statistics once per process; the synchronized flag makes repeat calls return without
 * effect.
 */
package com.belnevex.hdb.utils;

import com.belnevex.hdb.app.MainApplication;

/**
 * 第三方 SDK 与统计的初始化，只在用户同意用户协议之后调用
 */
public class SdkInitUtils {

	private static boolean initialized = false;

	public static synchronized void init() {
		if (initialized) {
			return;
		}
		// The flag is set before the call, so an init that throws is not retried.
		initialized = true;
		StatisticsUtils.init(MainApplication.appContext);
	}
}

/*
 * Stand-in for NetEase NIM UIKit's StringUtil (not served): the one call the app makes.
 */
package com.netease.nim.uikit.common.util.string;

import java.util.UUID;

public class StringUtil {

	/** A random UUID as 32 hex digits. */
	public static String get32UUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}

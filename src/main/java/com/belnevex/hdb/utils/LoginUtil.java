/*
 * Decides whether the first login page is offered by checking whether the package com.tencent.mm
 * is installed.
 */
package com.belnevex.hdb.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 登录相关
 */
public class LoginUtil {

	/**
	 * 登录页第一页（微信登录）是否可用：装有微信时可用，否则直接显示账号登录页
	 */
	public static boolean isFirstPageEnabled(Context context) {
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, which turns
			// into false.
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}

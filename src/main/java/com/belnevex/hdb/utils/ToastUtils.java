/*
 * Shows msg through CommonUtils.showToast, always with 0 as the last argument.
 */
package com.belnevex.hdb.utils;

import android.content.Context;

/**
 * 短提示
 */
public class ToastUtils {

	public static void show(Context context, String msg) {
		CommonUtils.showToast(context, msg, 0);
	}
}

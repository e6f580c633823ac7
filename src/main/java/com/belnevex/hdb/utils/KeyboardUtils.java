package com.belnevex.hdb.utils;

import android.app.Activity;

/**
 * 软键盘
 */
public class KeyboardUtils {

	public static void hideKeyboard(Activity activity) {
		DialogUtils.hideSoftInput(activity);
	}
}

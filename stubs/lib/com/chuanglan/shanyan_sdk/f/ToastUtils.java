/*
 * Stand-in for the Shanyan one-key login SDK: its short messages on the page.
 */
package com.chuanglan.shanyan_sdk.f;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}

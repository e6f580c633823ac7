/*
 * Creates a ToastView on the application context, so the toast holds no activity. The duration
 * code is then mapped by ToastView.setDuration.
 */
package com.belnevex.hdb.view.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 创建提示条
 */
public class ToastViewFactory {

	public static ToastView create(Context context, String text, int duration) {
		ToastView toast = new ToastView(Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT));
		toast.setDuration(duration);
		return toast;
	}
}

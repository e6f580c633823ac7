/*
 * Wraps one Toast so the caller can change its text, duration and position and show it again
 * instead of building a new one. dismiss cancels it.
 */
package com.belnevex.hdb.view.toast;

import android.widget.Toast;

/**
 * 提示条，可重复使用：再次显示时替换文字
 */
public class ToastView {

	private final Toast toast;

	ToastView(Toast toast) {
		this.toast = toast;
	}

	public void setText(String text) {
		toast.setText(text);
	}

	/** 0 为短时，其它为长时 */
	public void setDuration(int duration) {
		// Any non-zero value, such as 1 or 3500, maps to LENGTH_LONG; only the two lengths exist.
		toast.setDuration(duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
	}

	public ToastView setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity, xOffset, yOffset);
		return this;
	}

	public void show() {
		toast.show();
	}

	public void dismiss() {
		toast.cancel();
	}
}

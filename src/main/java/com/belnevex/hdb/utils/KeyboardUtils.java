/*
 * Hides the soft keyboard through DialogUtils and reports keyboard show and hide by watching how
 * much of the window stays visible.
 */
package com.belnevex.hdb.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘
 */
public class KeyboardUtils {

	public static void hideKeyboard(Activity activity) {
		DialogUtils.hideSoftInput(activity);
	}

	/**
	 * 软键盘弹出、收起时通知：窗口可见区域比根视图矮四分之一以上时视为键盘显示
	 */
	public static void setListener(Activity activity, OnKeyboardVisibilityListener listener) {
		View root = activity.getWindow().getDecorView();
		// A one-element array lets the layout lambda keep the last reported state; it starts
		// false, and the listener hears only changes.
		boolean[] visible = new boolean[1];
		root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
			Rect frame = new Rect();
			root.getWindowVisibleDisplayFrame(frame);
			// Example: root 1920 px high, visible frame 1100 px, difference 820 > 480, so the
			// keyboard counts as shown.
			boolean shown = root.getHeight() - frame.height() > root.getHeight() / 4;
			if (shown != visible[0]) {
				visible[0] = shown;
				listener.onVisibilityChanged(shown);
			}
		});
	}

	public interface OnKeyboardVisibilityListener {
		void onVisibilityChanged(boolean isVisible);
	}
}

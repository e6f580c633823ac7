/*
 * Controls status bar colour, translucency, visibility and icon shade per activity. Two weak maps
 * keyed by Activity keep the reserved height and the chosen colour, read back by getReservedHeight
 * and getColor; setStatusBarColor tints the window itself only when no height is recorded, so
 * setStatusBarHeight must come first for a translucent page. Each call checks the API level and
 * does nothing where the feature is missing.
 */
package com.belnevex.hdb.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 状态栏：颜色、透明、文字深浅
 * <p>
 * A translucent status bar lets the page draw under it; setStatusBarHeight then keeps that
 * height, and DialogUtils.wrapContentView puts a bar of that height and colour above the page.
 */
public class StatusBarUtils {

	/**
	 * Weak keys let a finished activity's entries disappear once it is garbage collected, without
	 * explicit removal.
	 */
	private static final Map<Activity, Integer> heights = new WeakHashMap<>();
	private static final Map<Activity, Integer> colors = new WeakHashMap<>();

	public static int getStatusBarHeight(Activity activity) {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Reads the platform dimen status_bar_height; when the resource is not found the id is 0
		// and so is the height.
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	public static void setTranslucent(Activity activity) {
		// API 21 and up lay the page out under a transparent bar, API 19 and 20 use the
		// translucent status flag, and older versions are left unchanged.
		if (Build.VERSION.SDK_INT >= 21) {
			activity.getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT >= 19) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	public static void setStatusBarHeight(Activity activity, int height) {
		heights.put(activity, height);
	}

	/** 页面顶部为状态栏留出的高度，未设置透明状态栏时为 0 */
	static int getReservedHeight(Activity activity) {
		Integer height = heights.get(activity);
		return height == null ? 0 : height;
	}

	/**
	 * @param colorId 颜色资源
	 */
	public static void setStatusBarColor(Activity activity, int colorId) {
		int color = activity.getResources().getColor(colorId);
		colors.put(activity, color);
		// With a height recorded the window bar stays transparent and the colour is only kept for
		// getColor.
		if (Build.VERSION.SDK_INT >= 21 && !heights.containsKey(activity)) {
			activity.getWindow().setStatusBarColor(color);
		}
	}

	static int getColor(Activity activity) {
		Integer color = colors.get(activity);
		// An activity with no chosen colour gets white.
		return color == null ? Color.WHITE : color;
	}

	/**
	 * @param translucent 页面是否延伸到状态栏下
	 * @param fullScreen  是否隐藏状态栏
	 */
	public static void setStatusBarStyle(Activity activity, boolean translucent, boolean fullScreen) {
		// Full screen wins over translucent; with neither, API 21 and up get a white bar.
		if (fullScreen) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else if (translucent) {
			setTranslucent(activity);
		} else if (Build.VERSION.SDK_INT >= 21) {
			activity.getWindow().setStatusBarColor(Color.WHITE);
		}
	}

	/**
	 * @param darkText 状态栏文字与图标是否为深色
	 */
	public static void setStatusBarMode(boolean darkText, Activity activity) {
		if (Build.VERSION.SDK_INT >= 23) {
			View decor = activity.getWindow().getDecorView();
			int flags = decor.getSystemUiVisibility();
			// The light status bar flag gives dark icons; the other visibility flags are kept by
			// OR and AND NOT.
			flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			decor.setSystemUiVisibility(flags);
		}
	}
}

/*
 * Stand-in for StatusBarUtil (com.jaeger.library), not served: the one call the app makes, which
 * colours the status bar, darkened by statusBarAlpha (0 keeps the colour, 255 makes it black).
 */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;

public class StatusBarUtil {

	public static void setColor(Activity activity, int color, int statusBarAlpha) {
		float keep = 1 - statusBarAlpha / 255f;
		// No window flags are set first, unlike StatusBarUtil.
		activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * keep + 0.5),
				(int) (Color.green(color) * keep + 0.5), (int) (Color.blue(color) * keep + 0.5)));
	}
}

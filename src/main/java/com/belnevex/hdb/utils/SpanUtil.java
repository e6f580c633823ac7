/*
 * Colours the first occurrence of a substring and sets the result on a TextView.
 */
package com.belnevex.hdb.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 文字中一段换颜色
 */
public class SpanUtil {

	/**
	 * text 中第一次出现的 part 用 color 显示
	 */
	public static void setColorSpan(TextView textView, String text, String part, int color) {
		SpannableString span = new SpannableString(text);
		int start = text.indexOf(part);
		// Example: text "共3人" with part "3" colours index 1 to 2; a missing part, or an empty one
		// for which indexOf returns 0, leaves the text uncoloured but still sets it.
		if (start >= 0 && part.length() > 0) {
			span.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(span);
	}
}

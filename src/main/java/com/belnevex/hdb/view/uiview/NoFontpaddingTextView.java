/*
 * A TextView with font padding turned off, so the text has no extra space above or below it.
 */
package com.belnevex.hdb.view.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 去掉字体上下留白的TextView
 */
public class NoFontpaddingTextView extends TextView {

	public NoFontpaddingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setIncludeFontPadding(false);
	}
}

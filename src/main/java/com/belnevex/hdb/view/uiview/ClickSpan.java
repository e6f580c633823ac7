/*
 * ClickableSpan that forwards a click on its text range to the given listener, passing the widget
 * that holds the text.
 */
package com.belnevex.hdb.view.uiview;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文字中可点击的一段（如协议链接），点击交给传入的监听
 */
public class ClickSpan extends ClickableSpan {

	private final View.OnClickListener listener;

	public ClickSpan(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View widget) {
		listener.onClick(widget);
	}
}

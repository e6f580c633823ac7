/*
 * Reuses SharePopupWindow's popup and lets callers relabel and recolour its three buttons and show
 * or hide the top one. Clicks go to the listener passed in.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.R;

/**
 * 拍照、相册的选择弹窗，另可显示最上面的按钮（btn_export_top）
 */
public class ExportPopupWindow extends SharePopupWindow {

	public ExportPopupWindow(Activity activity, View.OnClickListener listener) {
		// The method reference adapts the given View.OnClickListener to the callback type that
		// SharePopupWindow's constructor takes.
		super(activity, listener::onClick);
	}

	public void setTopButtonVisible(boolean visible) {
		// GONE rather than INVISIBLE, so the hidden button also gives up its space.
		getContentView().findViewById(R.id.btn_export_top).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 三个按钮（btn_export_phone、btn_export_email、btn_pop_cancel）的文字
	 */
	public void setItems(String first, String second, String cancel) {
		((TextView) getContentView().findViewById(R.id.btn_export_phone)).setText(first);
		((TextView) getContentView().findViewById(R.id.btn_export_email)).setText(second);
		((TextView) getContentView().findViewById(R.id.btn_pop_cancel)).setText(cancel);
	}

	/**
	 * 三个按钮文字的颜色（资源 id），顺序同 setItems
	 */
	public void setItemColors(int first, int second, int cancel) {
		// ids and colors are parallel arrays: index i pairs a button with its colour, in setItems
		// order.
		int[] ids = {R.id.btn_export_phone, R.id.btn_export_email, R.id.btn_pop_cancel};
		int[] colors = {first, second, cancel};
		// Each colour is a resource id and is resolved through the content view's Resources before
		// it is applied.
		for (int i = 0; i < ids.length; i++) {
			((TextView) getContentView().findViewById(ids[i])).setTextColor(getContentView().getResources().getColor(colors[i]));
		}
	}
}

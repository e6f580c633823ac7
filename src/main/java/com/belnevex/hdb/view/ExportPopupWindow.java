package com.belnevex.hdb.view;

import android.app.Activity;
import android.view.View;

import com.belnevex.hdb.R;

/**
 * 拍照、相册的选择弹窗，另可显示最上面的按钮（btn_export_top）
 */
public class ExportPopupWindow extends SharePopupWindow {

	public ExportPopupWindow(Activity activity, View.OnClickListener listener) {
		super(activity, listener::onClick);
	}

	public void setTopButtonVisible(boolean visible) {
		getContentView().findViewById(R.id.btn_export_top).setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}

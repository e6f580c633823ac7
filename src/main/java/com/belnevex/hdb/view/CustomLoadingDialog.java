/*
 * Loading dialog that keeps its text in a field, so the text can be set before or after the layout
 * exists.
 */
package com.belnevex.hdb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.belnevex.hdb.R;

/**
 * 加载中弹窗
 */
public class CustomLoadingDialog extends Dialog {

	private String message = "请稍候";

	public CustomLoadingDialog(Context context) {
		super(context, R.style.LoadingDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must come before the content view is set, so it runs ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
		((TextView) findViewById(R.id.tv_loading_message)).setText(message);
	}

	public void setLoadingCancelable(boolean cancelable) {
		setCancelable(cancelable);
		// Outside taps never cancel the dialog, whatever the cancelable argument says; only the
		// back key follows it.
		setCanceledOnTouchOutside(false);
	}

	public void setMessage(String message) {
		this.message = message;
		TextView text = findViewById(R.id.tv_loading_message);
		if (text != null) {
			text.setText(message);
		}
	}
}

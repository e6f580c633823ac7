/*
 * Shows a titled input dialog. Cancel always dismisses it, while confirm hands the EditText to an
 * OnConfirmListener, which reads the input and decides whether to dismiss. The layout is set first
 * in the constructor because every findViewById below depends on it.
 */
package com.belnevex.hdb.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevex.hdb.R;

/**
 * 一个输入框与“取消”“确定”两个按钮的弹窗；确定时把输入框交给 listener，是否关闭由 listener 决定
 */
public class EditText2BtnDialog extends Dialog {

	public interface OnConfirmListener {
		void click(EditText editText);
	}

	private final EditText editText;

	public EditText2BtnDialog(Context context, String title, String text, String hint) {
		super(context, R.style.TipDialog);
		setContentView(R.layout.dialog_edittext_2btn);
		((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
		editText = findViewById(R.id.et_dialog_input);
		editText.setText(text);
		editText.setHint(hint);
		findViewById(R.id.btn_dialog_cancel).setOnClickListener(v -> dismiss());
	}

	public EditText getEditText() {
		return editText;
	}

	/**
	 * Replaces any earlier confirm handler. Until this is called, the confirm button has no
	 * handler from this class.
	 */
	public void setOnConfirmListener(OnConfirmListener listener) {
		((Button) findViewById(R.id.btn_dialog_ok)).setOnClickListener(v -> listener.click(editText));
	}
}

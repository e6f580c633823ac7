/*
 * Shows a title, a message and a confirm button from one layout. The public constructor fills in
 * the text for the front of the ID card, and subclasses pass their own text through the protected
 * one. The caller sets confirmButton's click handler.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.belnevex.hdb.R;

/**
 * 上传认证照片前的说明：身份证正面。确认按钮（confirmButton）的点击由页面设置
 */
public class PersonalAuthenticationFrontDialog extends Dialog {

	public TextView confirmButton;

	public PersonalAuthenticationFrontDialog(Activity activity) {
		this(activity, "上传身份证正面", "请拍摄或选择身份证人像面的照片，四角完整、文字清晰。");
	}

	protected PersonalAuthenticationFrontDialog(Activity activity, String title, String message) {
		super(activity, R.style.TipDialog);
		// The title feature is removed before setContentView, as the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_auth_photo_tip);
		((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
		((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
		confirmButton = findViewById(R.id.btn_dialog_confirm);
	}
}

/*
 * Single-screen email change: the email extra prefills the field, and the title-bar right action
 * submits the trimmed text through AccountSecurityApi.
 */
package com.belnevex.hdb.activity.account;

import android.os.Bundle;
import android.widget.EditText;

import app.api.service.AccountSecurityApi;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.base.LoadingCallback;

/**
 * 修改邮箱：保存后服务器给新邮箱发验证邮件，账户页回来时显示“待验证”
 */
public class ChangeEmailActivity extends BaseFragmentActivity {

	private EditText emailEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_email);
		initTitleBar("", "修改邮箱", "保存");
		emailEdit = findViewById(R.id.et_email);
		emailEdit.setText(getIntent().getStringExtra("email"));
	}

	@Override
	protected void rightClick() {
		new AccountSecurityApi().changeEmail(emailEdit.getText().toString().trim(), new LoadingCallback<String>(this) {
			@Override
			protected void onSuccess(String result) {
				showToast("验证邮件已发送，请登录邮箱完成验证", 0);
				// RESULT_OK is set only here, on success; onSuccess is the only path in this class
				// that finishes the page.
				setResult(RESULT_OK);
				finishAnim();
			}
		});
	}
}

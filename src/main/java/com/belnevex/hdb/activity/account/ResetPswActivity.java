/*
 * One screen for both changing and first setting a password. When the old extra is present it is
 * used as the old value and the old-password field is hidden; otherwise the user types the old
 * password. The right title action sends old and new passwords to changePassword.
 */
package com.belnevex.hdb.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.api.service.AccountSecurityApi;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.base.LoadingCallback;

/**
 * 修改登录密码：原密码与新密码。账号没有密码时（SetPswActivity）带着 old=upKey 打开，只填新密码
 */
public class ResetPswActivity extends BaseFragmentActivity {

	private EditText oldEdit, newEdit;
	private String upKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_psw);
		upKey = getIntent().getStringExtra("old");
		initTitleBar("", upKey == null ? "修改登录密码" : "设置登录密码", "保存");
		oldEdit = findViewById(R.id.et_old_psw);
		newEdit = findViewById(R.id.et_new_psw);
		oldEdit.setVisibility(upKey == null ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void rightClick() {
		// Only a missing extra selects the typed field; an empty-string extra still counts as
		// present and is sent as it is.
		String old = upKey == null ? oldEdit.getText().toString().trim() : upKey;
		new AccountSecurityApi().changePassword(old, newEdit.getText().toString().trim(), new LoadingCallback<String>(this) {
			@Override
			protected void onSuccess(String result) {
				showToast("登录密码已保存", 0);
				finishAnim();
			}
		});
	}
}

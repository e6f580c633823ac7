/*
 * Registration on the shared verify-code layout; extending BaseLoginActivity lets a successful
 * register call reuse LoginCallback, so the new account is logged in through onLoginSuccess.
 */
package com.belnevex.hdb.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.api.service.AccountSecurityApi;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.login.VerifyCodeFragment;

/**
 * 注册：手机号、短信验证码（用途 1）与密码；注册成功即登录
 */
public class RegisterActivity extends BaseLoginActivity {

	private VerifyCodeFragment verifyCode;
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_code);
		initTitleBar("", getString(R.string.register), "");
		verifyCode = VerifyCodeFragment.show(this, "", "1");
		passwordEdit = findViewById(R.id.et_verify_psw);
		passwordEdit.setVisibility(View.VISIBLE);
		findViewById(R.id.btn_verify_submit).setOnClickListener(v -> register(passwordEdit.getText().toString().trim()));
	}

	private void register(String pwd) {
		// The accepted range is 6 to 16 inclusive as measured by getStringLength: a length of 5 or
		// 17 gets the toast, while 6 and 16 are sent.
		if (getStringLength(pwd) < 6 || getStringLength(pwd) > 16) {
			showToast(R.string.psw_error, 0);
		} else {
			new AccountSecurityApi().register(verifyCode.getMobile(), verifyCode.getCode(), pwd, new LoginCallback());
		}
	}
}

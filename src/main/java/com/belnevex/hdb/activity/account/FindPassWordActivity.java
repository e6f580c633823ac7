/*
 * Password reset on the shared verify-code layout: VerifyCodeFragment supplies the mobile and SMS
 * code, the layout's password field is made visible, and submit sends all three to findPassword.
 */
package com.belnevex.hdb.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.api.service.AccountSecurityApi;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.login.VerifyCodeFragment;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.base.LoadingCallback;

/**
 * 找回密码：手机号、短信验证码（用途 2）与新密码
 */
public class FindPassWordActivity extends BaseFragmentActivity {

	private VerifyCodeFragment verifyCode;
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_code);
		initTitleBar("", "找回密码", "");
		verifyCode = VerifyCodeFragment.show(this, "", "2");
		passwordEdit = findViewById(R.id.et_verify_psw);
		passwordEdit.setVisibility(View.VISIBLE);
		// Mobile, code and password are read at click time, not in onCreate, so they hold whatever
		// the user has entered when submitting.
		findViewById(R.id.btn_verify_submit).setOnClickListener(v -> new AccountSecurityApi().findPassword(verifyCode.getMobile(),
				verifyCode.getCode(), passwordEdit.getText().toString().trim(), new LoadingCallback<String>(this) {
					@Override
					protected void onSuccess(String result) {
						showToast("密码已重置，请用新密码登录", 0);
						finishAnim();
					}
				}));
	}
}

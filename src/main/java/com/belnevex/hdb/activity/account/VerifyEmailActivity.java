/*
 * Pending-verification screen for the address in the email extra: one button opens the emailUrl
 * extra through CommonUtils.openUrl, and the other asks the server to resend the verification mail
 * to the same address.
 */
package com.belnevex.hdb.activity.account;

import android.os.Bundle;
import android.widget.TextView;

import app.api.service.AccountSecurityApi;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.base.LoadingCallback;
import com.belnevex.hdb.utils.CommonUtils;

/**
 * 验证邮箱：邮箱（extra email）已申请绑定、未验证；可登录邮箱（emailUrl）或重新发送验证邮件
 */
public class VerifyEmailActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_email);
		initTitleBar("", "验证邮箱", "");
		String email = getIntent().getStringExtra("email");
		((TextView) findViewById(R.id.tv_verify_email)).setText("验证邮件已发送至 " + email + "，请登录邮箱点击邮件中的链接完成验证");
		findViewById(R.id.btn_open_mail).setOnClickListener(
				v -> CommonUtils.openUrl(this, getIntent().getStringExtra("emailUrl"), "verifyEmail"));
		// Uses the email captured in onCreate, the same address shown in the text above.
		findViewById(R.id.tv_resend_mail).setOnClickListener(v -> new AccountSecurityApi().sendVerifyMail(email,
				new LoadingCallback<String>(this) {
					@Override
					protected void onSuccess(String result) {
						showToast("验证邮件已重新发送", 0);
					}
				}));
	}
}

/*
 * Verifies a phone number by SMS and then applies the action named by the type extra: the mobile
 * extra prefills VerifyCodeFragment, and submit sends type, mobile and code to bindMobile. Type 5
 * chains into BindPhoneActivity with type 6, so changing a number is two passes through this same
 * screen.
 */
package com.belnevex.hdb.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.api.service.AccountSecurityApi;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.login.VerifyCodeFragment;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.base.LoadingCallback;
import com.belnevex.hdb.utils.CommonUtils;

/**
 * 验证账号绑定的手机号：给它发短信验证码，填入验证码后提交
 */
public class LoginAccountCheckActivity extends BaseFragmentActivity {

	private VerifyCodeFragment verifyCode;

	/**
	 * @param mobile 账号绑定的手机号
	 * @param type   验证码用途：5 更换手机号，7 解绑手机号
	 */
	public static void start(Context context, String mobile, String type) {
		Intent intent = new Intent(context, LoginAccountCheckActivity.class);
		intent.putExtra("mobile", mobile);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_code);
		String mobile = getIntent().getStringExtra("mobile");
		// An empty or absent mobile means a new number is being bound, which is how
		// BindPhoneActivity reuses this screen.
		initTitleBar("", CommonUtils.isEmpty(mobile) ? "绑定手机号" : "验证手机号", "");
		verifyCode = VerifyCodeFragment.show(this, mobile, getIntent().getStringExtra("type"));
		findViewById(R.id.btn_verify_submit).setOnClickListener(v -> submit());
	}

	/**
	 * 服务器核对验证码：5 验证通过后去绑定新手机号，6 绑定，7 解绑
	 */
	private void submit() {
		String type = getIntent().getStringExtra("type");
		new AccountSecurityApi().bindMobile(type, verifyCode.getMobile(), verifyCode.getCode(), new LoadingCallback<String>(this) {
			@Override
			protected void onSuccess(String result) {
				if ("5".equals(type)) {
					BindPhoneActivity.start(LoginAccountCheckActivity.this, "6");
				} else {
					showToast("6".equals(type) ? "手机号已绑定" : "手机号已解绑", 0);
				}
				// Finishes after every success, including type 5 where BindPhoneActivity has just
				// been started, so going back does not return to the step already verified.
				finishAnim();
			}
		});
	}
}

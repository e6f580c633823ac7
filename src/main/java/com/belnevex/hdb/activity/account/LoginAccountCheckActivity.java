package com.belnevex.hdb.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.login.VerifyCodeFragment;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.CommonUtils;

/**
 * 验证账号绑定的手机号：给它发短信验证码
 */
public class LoginAccountCheckActivity extends BaseFragmentActivity {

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
		initTitleBar("", CommonUtils.isEmpty(mobile) ? "绑定手机号" : "验证手机号", "");
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.layout_verify_code,
					VerifyCodeFragment.newInstance(mobile, getIntent().getStringExtra("type"))).commit();
		}
	}
}

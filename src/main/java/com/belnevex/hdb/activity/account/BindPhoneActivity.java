/*
 * Reuses LoginAccountCheckActivity unchanged; start only supplies the purpose type, and with no
 * mobile extra the parent shows the bind title.
 */
package com.belnevex.hdb.activity.account;

import android.content.Context;
import android.content.Intent;

/**
 * 绑定手机号：输入手机号，给它发短信验证码
 */
public class BindPhoneActivity extends LoginAccountCheckActivity {

	/**
	 * @param type 验证码用途：6 绑定手机号
	 */
	public static void start(Context context, String type) {
		context.startActivity(new Intent(context, BindPhoneActivity.class).putExtra("type", type));
	}
}

package com.belnevex.hdb.activity.account;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 找回密码
 */
public class FindPassWordActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", "找回密码", "");
	}
}

package com.belnevex.hdb.activity.account;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 注册
 */
public class RegisterActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", getString(R.string.register), "");
	}
}

package com.belnevex.hdb.activity.account;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 个人资料
 */
public class ProfileActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", "个人资料", "");
	}
}

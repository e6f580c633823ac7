package com.belnevex.hdb.activity.account;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 修改邮箱
 */
public class ChangeEmailActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", "修改邮箱", "");
	}
}

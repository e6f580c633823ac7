package com.belnevex.pro.hudongba.activity.publish;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 报名时收集的信息（extra CreationPartyEntity）
 */
public class CollectApplyInfoActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", "报名信息", "");
	}
}

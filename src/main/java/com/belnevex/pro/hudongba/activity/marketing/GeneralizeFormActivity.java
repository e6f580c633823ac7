package com.belnevex.pro.hudongba.activity.marketing;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 分销推广的数据（extra promotionId36）
 */
public class GeneralizeFormActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", "推广数据", "");
	}
}

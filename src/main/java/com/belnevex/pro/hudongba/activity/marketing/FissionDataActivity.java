package com.belnevex.pro.hudongba.activity.marketing;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 裂变活动的数据（extras promotionId36、joinSuccessType）
 */
public class FissionDataActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", "裂变数据", "");
	}
}

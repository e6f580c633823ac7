package com.belnevex.pro.hudongba.activity.marketing;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 活动的分销员（extra promotionId36）
 */
public class DistributionUsersDataActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", "分销员数据", "");
	}
}

package com.belnevex.pro.hudongba.activity.marketing;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 抽奖活动的数据（extra promotionId36）
 */
public class LuckDrawDataActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", "抽奖数据", "");
	}
}

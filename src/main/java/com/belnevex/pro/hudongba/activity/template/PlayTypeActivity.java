package com.belnevex.pro.hudongba.activity.template;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 活动模板（extras type、promotionId36、playType：1 互动秀，3 抽奖，4 拼团，5 表单）
 */
public class PlayTypeActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", "选择模板", "");
	}
}

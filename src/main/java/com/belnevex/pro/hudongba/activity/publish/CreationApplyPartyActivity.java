package com.belnevex.pro.hudongba.activity.publish;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 发布报名活动（extras type："2" 修改，"3" 复制，"4" 编辑草稿；promotionId36）
 */
public class CreationApplyPartyActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", "报名活动", "");
	}
}

package com.belnevex.pro.hudongba.activity.marketing;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 活动收集到的表单数据（extras promotionId36，from "h5" 或 "form"）
 */
public class FormDataActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", "表单数据", "");
	}
}

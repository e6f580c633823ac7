package com.belnevex.pro.hudongba.activity.template;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 表单模板（extras type、promotionId36、playType、categoryId：154 信息登记，157 考试评测、exampleId、scene）
 */
public class FormCateoryTemplateActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", "表单模板", "");
	}
}

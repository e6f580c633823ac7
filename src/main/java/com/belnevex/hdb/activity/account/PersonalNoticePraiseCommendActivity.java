package com.belnevex.hdb.activity.account;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseActivity;

/**
 * 消息中心-赞和评论
 */
public class PersonalNoticePraiseCommendActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", getIntent().getStringExtra("TitleName"), "");
	}
}

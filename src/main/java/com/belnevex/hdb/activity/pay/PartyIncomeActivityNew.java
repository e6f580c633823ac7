package com.belnevex.hdb.activity.pay;

import android.content.Intent;
import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 我的收益；“提现”进账户余额
 */
public class PartyIncomeActivityNew extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", "我的收益", "提现");
	}

	@Override
	protected void rightClick() {
		startActivity(new Intent(this, AccountBalanceActivity.class));
	}
}

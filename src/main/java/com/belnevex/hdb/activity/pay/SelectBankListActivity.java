/*
 * Lists withdrawal methods from BankListApi. A tap opens AuthBindAlipayActivity with the tapped
 * entry's name and the accountInfo extra passed through unchanged from this activity's intent. The
 * adapter is attached to the ListView only after the banks arrive, so no item can be tapped before
 * the data exists.
 */
package com.belnevex.hdb.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import app.api.service.BankListApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.SelectBankEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.AuthBindAlipayActivity;
import com.belnevex.hdb.adapter.SelectBankAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;

import java.util.List;

/**
 * 选择提现方式（extra accountInfo，提现账户）：选中的银行交给设置提现账户页
 */
public class SelectBankListActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_bank);
		initTitleBar("", "选择提现方式", "");
		ListView bankList = findViewById(R.id.lv_bank);
		SelectBankAdapter adapter = new SelectBankAdapter(this);
		// 设置页以空键读银行名
		bankList.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, AuthBindAlipayActivity.class)
				.putExtra("accountInfo", getIntent().getSerializableExtra("accountInfo"))
				.putExtra("", ((SelectBankEntity) adapter.getItem(position)).name)));
		new BankListApi().requestBanks(new ApiCallback<SelectBankEntity>() {
			@Override
			public void onComplete(List<SelectBankEntity> banks) {
				adapter.setBanks(banks);
				bankList.setAdapter(adapter);
			}
		});
	}
}

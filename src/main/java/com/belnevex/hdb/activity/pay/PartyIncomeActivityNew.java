/*
 * Income screen with two lists filled by separate MineApi requests for page 1. Bills go into a
 * RecyclerView through IncomeAdapter. Withdraw records go into a ListView whose adapter is
 * attached only once the records arrive. Only page 1 is requested, and no later pages are loaded
 * here.
 */
package com.belnevex.hdb.activity.pay;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import app.api.service.MineApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.MyBilllistEntity;
import app.api.service.result.entity.WithdrawRecordEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.IncomeAdapter;
import com.belnevex.hdb.adapter.WithdrawRecordAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;

import java.util.List;

/**
 * 我的收益：收益明细与提现记录
 */
public class PartyIncomeActivityNew extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_party_income);
		initTitleBar("", "我的收益", "");
		RecyclerView billView = findViewById(R.id.recyler_view);
		billView.setLayoutManager(new LinearLayoutManager(this));
		IncomeAdapter incomeAdapter = new IncomeAdapter(this);
		billView.setAdapter(incomeAdapter);
		ListView withdrawView = findViewById(R.id.lv_withdraw);
		WithdrawRecordAdapter withdrawAdapter = new WithdrawRecordAdapter(this);
		MineApi api = new MineApi();
		api.requestBills(1, new ApiCallback<MyBilllistEntity>() {
			@Override
			public void onComplete(List<MyBilllistEntity> list, String... pages) {
				// The pages varargs is ignored.
				incomeAdapter.setAndNotifyData(list);
			}
		});
		api.requestWithdraws(1, new ApiCallback<WithdrawRecordEntity>() {
			@Override
			public void onComplete(List<WithdrawRecordEntity> list, String... pages) {
				withdrawAdapter.setRecords(list);
				// The adapter is attached only after setRecords, so the ListView shows nothing
				// until this callback runs.
				withdrawView.setAdapter(withdrawAdapter);
			}
		});
	}
}

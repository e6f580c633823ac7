/*
 * Shows a party's orders in a RecyclerView, loaded once in onCreate through PartyOrderApi with the
 * infoId extra. ListLoadCallback fills the adapter and sets the loading layout's status for empty,
 * filled or failed results.
 */
package com.belnevex.hdb.activity.manage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.service.PartyOrderApi;
import app.api.service.result.entity.PartyOrderEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.PartyOrderAdapter2;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.view.LoadingLayout;

/**
 * 订单管理：活动的订单，每单的票种、张数与金额
 */
public class PartyOrderManagerActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_list);
		initTitleBar("", "订单管理", "");
		LoadingLayout loadingLayout = findViewById(R.id.layout_loading);
		// Set before the request so the text is in place if the result list is empty.
		loadingLayout.setEmptyText("还没有订单");
		RecyclerView list = findViewById(R.id.recyler_view);
		list.setLayoutManager(new LinearLayoutManager(this));
		PartyOrderAdapter2 adapter = new PartyOrderAdapter2(this);
		list.setAdapter(adapter);
		// The orders are requested only here; nothing on this screen loads them again.
		new PartyOrderApi().request(getIntent().getStringExtra("infoId"), new ListLoadCallback<PartyOrderEntity>(adapter, loadingLayout));
	}
}

/*
 * Lists past invoice requests. The shared manage-list layout gets an empty-state text and a
 * HistoryInvoiceAdapter. One InvoiceApi.History request is then started with a ListLoadCallback,
 * which receives both the adapter and the loading layout.
 */
package com.belnevex.hdb.activity.pay;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.service.InvoiceApi;
import app.api.service.result.entity.InvoiceEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.manage.ListLoadCallback;
import com.belnevex.hdb.adapter.HistoryInvoiceAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.view.LoadingLayout;

/**
 * 历史发票：申请过的发票
 */
public class HistoryInvoiceActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_list);
		initTitleBar("", "历史发票", "");
		LoadingLayout loadingLayout = findViewById(R.id.layout_loading);
		// Set before the request so the text is in place whenever the result is empty.
		loadingLayout.setEmptyText("还没有申请过发票");
		RecyclerView list = findViewById(R.id.recyler_view);
		list.setLayoutManager(new LinearLayoutManager(this));
		HistoryInvoiceAdapter adapter = new HistoryInvoiceAdapter(this);
		list.setAdapter(adapter);
		new InvoiceApi.History().request(new ListLoadCallback<InvoiceEntity>(adapter, loadingLayout));
	}
}

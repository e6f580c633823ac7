/*
 * Shows the prop shop list. onCreate sets up a LoadingLayout and a vertical list, then calls
 * loadProps, which requests the props and hands the reply to PropShopObserver. The status view's
 * reload listener is built with this activity and can reach the package-visible loadProps for a
 * retry.
 */
package com.belnevex.hdb.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.service.PropApi;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.PropShopAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.view.LoadingLayout;

/**
 * 道具商城
 */
public class PropShopActivity extends BaseFragmentActivity {

	static final String TAG = "PropShopActivity";

	LoadingLayout statusView;
	PropShopAdapter propAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prop_shop);
		initTitleBar("", "道具商城", "");
		statusView = findViewById(R.id.loading_layout);
		statusView.setOnReloadListener(new PropShopReloadListener(this));
		RecyclerView recyclerView = findViewById(R.id.recyler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		propAdapter = new PropShopAdapter(this);
		recyclerView.setAdapter(propAdapter);
		loadProps();
	}

	void loadProps() {
		new PropApi().requestProps(new PropShopObserver(this));
	}
}

/*
 * Runs a subclass's setup in a fixed order: handleIntent first, then the layout, initView,
 * initData and initListener.
 */
package com.belnevex.hdb.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 按固定步骤创建的页面：参数、布局、控件、数据、监听
 */
public abstract class BaseAbsAppCompatActivity extends BaseAppCompatActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent is read before the layout is set, so getLayoutResId may depend on what
		// handleIntent stored.
		handleIntent(getIntent());
		setContentView(getLayoutResId());
		initView();
		initData();
		initListener();
	}

	protected abstract void handleIntent(Intent intent);

	protected abstract int getLayoutResId();

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void initListener();
}

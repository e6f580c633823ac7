/*
 * Fixes the creation order for subclasses: the layout is inflated and shown, then initArgs,
 * initView, initData and initListenter run in that order, so each step can use the views and
 * values the earlier steps set.
 */
package com.belnevex.hdb.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.R;

/**
 * 按固定步骤创建的页面：布局、参数、控件、数据、监听
 */
public abstract class BaseAbsActivity extends BaseActivity implements View.OnClickListener {

	protected View mRootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with no parent and kept in mRootView, so every later step can reach it.
		mRootView = getLayoutInflater().inflate(getLayoutResource(), null);
		setContentView(mRootView);
		initArgs(getIntent());
		initView();
		initData();
		initListenter();
	}

	protected abstract int getLayoutResource();

	protected abstract void initArgs(Intent intent);

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void initListenter();

	/**
	 * 标题在 tv_title_bar_title 的标题栏，右侧为按钮
	 */
	public void initTitleBtnBar(String leftString, String titleString, String rightString) {
		initTitleBar(leftString, titleString, rightString);
		titleText.setText("");
		((TextView) findViewById(R.id.tv_title_bar_title)).setText(titleString);
	}

	/**
	 * 长度：0x00-0xff 之外的字符算两个
	 */
	protected int getStringLength(String value) {
		// Each char outside that range becomes two: "ab中" turns into "abaa", which has length 4.
		return value.replaceAll("[^\\x00-\\xff]", "aa").length();
	}
}

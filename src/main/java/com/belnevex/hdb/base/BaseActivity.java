/*
 * Base page that calls reportPageView on every resume and offers a finish with a right-out
 * animation.
 */
package com.belnevex.hdb.base;

import com.belnevex.hdb.R;

/**
 * 普通页面的基类：标题栏、提示、切换动画，显示时统计页面展现
 */
public class BaseActivity extends BaseAppCompatActivity {

	@Override
	protected void onResume() {
		super.onResume();
		reportPageView();
	}

	/**
	 * 页面展现统计，需要的页面重写
	 */
	protected void reportPageView() {
	}

	public void finishAnimRightOut() {
		finish();
		// Called after finish, so the transition applies to leaving this page.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
}

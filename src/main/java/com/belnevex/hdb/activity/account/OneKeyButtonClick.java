/*
 * Back button on the third-party login page; it only finishes OneKeyLoginActivity, with no result
 * or broadcast.
 */
package com.belnevex.hdb.activity.account;

import android.view.View;

/**
 * 第三方登录页的返回按钮
 */
class OneKeyButtonClick implements View.OnClickListener {

	final OneKeyLoginActivity activity;

	OneKeyButtonClick(OneKeyLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

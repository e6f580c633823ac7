/*
 * Custom-view click on the one-key authorization page: after the SDK page is closed, the
 * activity's viewPager jumps to page 1 without animation and the title bar is relabelled to match.
 */
package com.belnevex.hdb.activity.account;

import android.content.Context;
import android.view.View;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

/**
 * 闪验授权页上的“其他号码登录”：关闭授权页，显示快捷登录页
 */
class AuthPageClickListener implements ShanYanCustomInterface {

	final LoginByWechatActivity activity;

	AuthPageClickListener(LoginByWechatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(Context context, View view) {
		OneKeyLoginManager.getInstance().finishAuthActivity();
		activity.viewPager.setCurrentItem(1, false);
		activity.initTitleBar("", "快捷登录", "");
	}
}

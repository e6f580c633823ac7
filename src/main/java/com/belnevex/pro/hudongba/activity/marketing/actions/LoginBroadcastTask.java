/*
 * Runnable built around a received Intent that restarts the fragment's list at page 1. Every
 * branch resets pageNo and reloads with the current loadType; only an "isLogin" extra of "1" also
 * scrolls the list back to the top.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;

class LoginBroadcastTask implements Runnable {
	final LoginReceiverHolder holder;
	final Intent intent;

	LoginBroadcastTask(LoginReceiverHolder loginReceiverHolder, Intent intent) {
		this.holder = loginReceiverHolder;
		this.intent = intent;
	}

	@Override
	public void run() {
		//更新全部活动时刷新列表
		if ("UPDATE_ALL_PARTY".equals(intent.getAction())) {
			holder.fragment.pageNo = 1;
			MarketingListFragment.loadParties(holder.fragment, holder.fragment.loadType, 1);
		} else {      //登录成功后的刷新列表
			// getStringExtra returns null when the extra is absent, so any action other than
			// UPDATE_ALL_PARTY must carry "isLogin".
			if (intent.getStringExtra("isLogin").equals("1")) {
				holder.fragment.pageNo = 1;
				MarketingListFragment.loadParties(holder.fragment, holder.fragment.loadType, 1);
				holder.fragment.recyclerView.setFocusable(true);
				holder.fragment.recyclerView.scrollToPosition(0);
			} else {   //退出登录后的刷新列表
				holder.fragment.pageNo = 1;
				MarketingListFragment.loadParties(holder.fragment, holder.fragment.loadType, 1);
			}
		}
	}
}

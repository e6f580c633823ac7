/*
 * Broadcast receiver that reloads the first page of PromotionListFragment2's list. For
 * UPDATE_ALL_PARTY and for every other action it resets pageIndex to 1 and calls loadPromotions(1,
 * 1). For other actions it also reads the isLogin extra, and a value of "0" additionally focuses
 * the list and scrolls it to the top.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录状态变化或活动更新广播，刷新数据
 */
class LoginStatusReceiver extends BroadcastReceiver {

    final PromotionListFragment2 fragment;

    LoginStatusReceiver(PromotionListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("UPDATE_ALL_PARTY".equals(intent.getAction())) {
            // pageIndex is reset before loading so that a later load-more asks for page 2.
            fragment.pageIndex = 1;
            fragment.loadPromotions(1, 1);
        } else {
            String isLogin = intent.getStringExtra("isLogin");
            if (isLogin.equals("0")) {//未登录
                fragment.pageIndex = 1;
                fragment.loadPromotions(1, 1);
                fragment.recyclerView.setFocusable(true);
                fragment.recyclerView.scrollToPosition(0);
            } else {
                fragment.pageIndex = 1;
                fragment.loadPromotions(1, 1);
            }
        }
    }
}

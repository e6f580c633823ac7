/*
 * Broadcast receiver that hands each received intent, together with itself, to a
 * LoginBroadcastTask, which can reach the list through fragment.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 全部活动列表：活动有变化（UPDATE_ALL_PARTY）或登录状态变化（isLogin.action）时刷新
 */
class LoginReceiverHolder extends BroadcastReceiver {

    final MarketingListFragment fragment;

    LoginReceiverHolder(MarketingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // run() is called directly, so the task finishes inside onReceive.
        new LoginBroadcastTask(this, intent).run();
    }
}

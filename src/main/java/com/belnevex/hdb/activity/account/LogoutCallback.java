/*
 * Handles a successful account cancellation: it reverses what login stored, broadcasts the logout,
 * then returns to TabMainActivity and closes the account page.
 */
package com.belnevex.hdb.activity.account;

import android.content.Intent;
import android.widget.Toast;

import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.base.LoadingCallback;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.PreferenceUtils;

/**
 * 注销账户的回调：成功后清除登录状态，通知各页面，回到首页
 */
class LogoutCallback extends LoadingCallback<String> {

    final AccountInfoActivity activity;

    LogoutCallback(AccountInfoActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result) {
        AppConfig.token = "";
        AppConfig.setLogin(activity, false);
        AppConfig.setUid(activity, "");
        PreferenceUtils.putBoolean(activity, "autoLogin", false);
        PreferenceUtils.putString(activity, "loginSign", "");
        // Sent after the state is cleared, so receivers already see the logged-out values.
        activity.sendBroadcast(new Intent("com.belnevex.hudongba.login.out"));
        activity.showToast("账户已注销", Toast.LENGTH_SHORT);
        Intent intent = new Intent(activity, TabMainActivity.class);
        // CLEAR_TOP brings an existing TabMainActivity forward and finishes the activities above
        // it in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}

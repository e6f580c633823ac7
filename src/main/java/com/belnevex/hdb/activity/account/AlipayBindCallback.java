/*
 * Receives the result of saving the withdrawal account; LoadingCallback handles the loading and
 * error phases, and only a successful save reaches finishBinding on the activity.
 */
package com.belnevex.hdb.activity.account;

import com.belnevex.hdb.base.LoadingCallback;

/**
 * 设置提现账户的回调：成功后回到账户余额
 */
class AlipayBindCallback extends LoadingCallback<String> {

    final AuthBindAlipayActivity activity;

    AlipayBindCallback(AuthBindAlipayActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result) {
        activity.finishBinding();
    }
}

/*
 * Stores the balance string on MsgWriteActivity, then calls updateCount with the current content
 * length so the count is recomputed against the new balance.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.callback.ApiCallback;

/**
 * 充值回来后刷新短信余额
 */
class SmsBalanceListener extends ApiCallback<String> {

    final MsgWriteActivity activity;

    SmsBalanceListener(MsgWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String balance) {
        activity.smsQuantity = balance;
        activity.updateCount(activity.contentEdit.length());
    }
}

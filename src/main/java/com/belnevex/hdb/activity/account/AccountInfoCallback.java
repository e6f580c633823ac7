/*
 * Callback for the account-info request behind AccountInfoActivity. The isFirst flag chosen at
 * construction splits each phase between the full-screen loadingLayout and lighter dialog or toast
 * feedback. On success the entity is stored on the activity and then rendered. UnbindCallback and
 * WechatAuthCallback reuse this class with isFirst false to reload after their requests.
 */
package com.belnevex.hdb.activity.account;

import android.widget.Toast;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.AccountMsgEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;

/**
 * 账户与安全：账户信息请求回调
 */
class AccountInfoCallback extends ApiCallback {

    final AccountInfoActivity activity;
    /**
     * 初次加载时显示加载层，失败时显示可重试的出错层；之后的刷新只在失败时提示
     */
    final boolean isFirst;

    AccountInfoCallback(AccountInfoActivity activity, boolean isFirst) {
        this.activity = activity;
        this.isFirst = isFirst;
    }

    @Override
    public void onBeginConnect() {
        if (isFirst) {
            activity.loadingLayout.setStatus(4);
        }
    }

    @Override
    public void onComplete(Object result) {
        // Status 0 is set on every success, whatever isFirst is, so any state left on
        // loadingLayout by an earlier failed first load is replaced.
        activity.loadingLayout.setStatus(0);
        // The phone actions read accountInfo; showAccountInfo keeps the same entity as accountMsg.
        activity.accountInfo = (AccountMsgEntity) result;
        activity.showAccountInfo(activity.accountInfo);
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        if (isFirst) {
            activity.loadingLayout.setErrorText(error.errorContext);
            activity.loadingLayout.setStatus(3);
        } else {
            activity.showErrorDialog(error);
        }
    }

    @Override
    public void onNetError(String msg) {
        if (isFirst) {
            activity.loadingLayout.setStatus(3);
        } else {
            activity.showToast(R.string.send_error_later, Toast.LENGTH_SHORT);
        }
    }
}

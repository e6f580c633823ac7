/*
 * Handles linking a WeChat account to the signed-in user: the WeChat authorization mode is reset
 * when the request starts, and success shows a tip and then reloads account info through
 * AccountInfoCallback as a non-first load.
 */
package com.belnevex.hdb.activity.account;

import app.api.service.AccountMsgRequest;
import app.api.service.result.entity.ResultLoginEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.LoadingCallback;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.DialogUtils;

/**
 * 关联微信的回调：授权码交出后微信授权回到登录用途；成功后重新加载账户信息
 */
class WechatAuthCallback extends LoadingCallback<ResultLoginEntity> {

    final AccountInfoActivity activity;

    WechatAuthCallback(AccountInfoActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
        // super runs first, so LoadingCallback's start handling still happens before wechatAction
        // is reset.
        super.onBeginConnect();
        AppConfig.wechatAction = 0;
    }

    @Override
    protected void onSuccess(ResultLoginEntity result) {
        DialogUtils.showTipDialog(activity, "关联成功", R.drawable.icon_submit_success);
        new AccountMsgRequest().requestAccountMsg(new AccountInfoCallback(activity, false));
    }
}

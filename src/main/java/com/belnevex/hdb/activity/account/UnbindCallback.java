/*
 * After an unlink succeeds, shows a success tip and reloads account info with a non-first
 * AccountInfoCallback, so errors in that reload appear as a dialog or toast rather than through
 * loadingLayout.
 */
package com.belnevex.hdb.activity.account;

import app.api.service.AccountMsgRequest;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.LoadingCallback;
import com.belnevex.hdb.utils.DialogUtils;

/**
 * 解除第三方账号关联的回调：成功后重新加载账户信息
 */
class UnbindCallback extends LoadingCallback<String> {

    final AccountInfoActivity activity;

    /**
     * @param type 解绑的账号类型 1:QQ 2:微信 3:微博（重新加载后各项一起更新，不必区分）
     */
    UnbindCallback(AccountInfoActivity activity, String type) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result) {
        DialogUtils.showTipDialog(activity, "解绑成功", R.drawable.icon_submit_success);
        new AccountMsgRequest().requestAccountMsg(new AccountInfoCallback(activity, false));
    }
}

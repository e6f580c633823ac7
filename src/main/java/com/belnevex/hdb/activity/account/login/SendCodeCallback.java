/*
 * Relays verification-code send events to its VerifyCodeFragment. The fragment shows a loading
 * dialog on start and closes it on each outcome. A failure then shows a toast, a server error
 * shows an error dialog, and a success starts the resend countdown.
 */
package com.belnevex.hdb.activity.account.login;

import android.widget.Toast;

import app.api.service.callback.VerifyCodeCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultVerifyEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.DialogUtils;
import com.trello.rxlifecycle.android.FragmentEvent;

/**
 * 发送验证码callback
 */
class SendCodeCallback implements VerifyCodeCallback {

    final VerifyCodeFragment fragment;

    SendCodeCallback(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendFailed(String message) {
        fragment.dismissLoadingDialog();
        fragment.showToast(R.string.send_error_later, Toast.LENGTH_SHORT);
    }

    @Override
    public void onServerError(ResultErrorEntity errorEntity) {
        fragment.dismissLoadingDialog();
        DialogUtils.showErrorDialog(fragment.getActivity(), errorEntity, "我知道了");
    }

    @Override
    public void onSendSuccess(ResultVerifyEntity entity) {
        fragment.dismissLoadingDialog();
        // The countdown is bound until the fragment's DESTROY event through RxLifecycle, so its
        // subscription ends when the fragment is destroyed.
        fragment.verifyCountDown.start(fragment.bindUntilEvent(FragmentEvent.DESTROY));
        fragment.showToast(R.string.verify_have_send, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSendStart() {
        fragment.showLoadingDialog(false);
    }
}

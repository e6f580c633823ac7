/*
 * Result of sending a code from the certification page. A loading dialog covers the request and is
 * dismissed on every outcome; errors show a dialog or a toast.
 */
package com.belnevex.hdb.activity.auth;

import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultVerifyEntity;

import com.belnevex.hdb.R;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 认证页发送验证码的结果：发出后开始倒计时
 */
class VerifyCodeCallback implements app.api.service.callback.VerifyCodeCallback {

	final ApplyAuthenticationActivity activity;

	VerifyCodeCallback(ApplyAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSendStart() {
		activity.showLoadingDialog(false);
	}

	@Override
	public void onSendSuccess(ResultVerifyEntity entity) {
		activity.dismissLoadingDialog();
		// On success, bindLifecycle receives a transformer that ends at the activity's DESTROY
		// event, so whatever it drives stops with the page.
		activity.bindLifecycle(activity.bindUntilEvent(ActivityEvent.DESTROY));
		activity.showToast("验证码已发送", 0);
	}

	@Override
	public void onServerError(ResultErrorEntity errorEntity) {
		activity.dismissLoadingDialog();
		activity.showErrorDialog(errorEntity);
	}

	@Override
	public void onSendFailed(String message) {
		activity.dismissLoadingDialog();
		activity.showToast(R.string.send_error_later, 0);
	}
}

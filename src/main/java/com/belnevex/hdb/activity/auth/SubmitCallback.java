/*
 * Result of submitting the certification data. The loading dialog shown at the start is dismissed
 * on every outcome. Success opens AuditPayNewActivity with the returned entity as data plus
 * fromWhere and sales; data errors show the error dialog and network errors a toast.
 */
package com.belnevex.hdb.activity.auth;

import android.content.Intent;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.AuditPayEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;

/**
 * 认证资料已提交：去支付审核费
 */
class SubmitCallback extends ApiCallback<AuditPayEntity> {

	final ApplyAuthenticationActivity activity;

	SubmitCallback(ApplyAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeginConnect() {
		activity.showLoadingDialog(false);
	}

	@Override
	public void onComplete(AuditPayEntity entity) {
		activity.dismissLoadingDialog();
		Intent intent = new Intent(activity, AuditPayNewActivity.class);
		intent.putExtra("data", entity);
		intent.putExtra("fromWhere", activity.fromWhere);
		intent.putExtra("sales", activity.sales);
		// This page is not finished, so Back from the pay page returns to the form.
		activity.startActivity(intent);
	}

	@Override
	public void onDataError(ResultErrorEntity errorEntity) {
		activity.dismissLoadingDialog();
		activity.showErrorDialog(errorEntity);
	}

	@Override
	public void onNetError(String msg) {
		activity.dismissLoadingDialog();
		activity.showToast(R.string.send_error_later, 0);
	}
}

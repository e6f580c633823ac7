/*
 * Handles a payment result on the fee page. Success opens SubmitAuthenticationSuccessActivity with
 * the page's auditPay and fromWhere and finishes the page. Cancel and failure only show a toast.
 */
package com.belnevex.hdb.activity.auth;

import android.content.Intent;

import com.belnevex.hdb.utils.pay.CertPayHelper;

/**
 * 认证费（含会员套餐）的支付结果：付了就到提交成功页，没付成留在本页提示
 */
class CertPayCallback implements CertPayHelper.PaymentListener {

	final AuditPayNewActivity activity;

	CertPayCallback(AuditPayNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPaySuccess(String result) {
		Intent intent = new Intent(activity, SubmitAuthenticationSuccessActivity.class);
		intent.putExtra("data", activity.auditPay);
		intent.putExtra("fromWhere", activity.fromWhere);
		activity.startActivity(intent);
		// Finishing the page keeps Back from returning to the already paid fee page.
		activity.finish();
	}

	@Override
	public void onPayCancel(String result) {
		activity.showToast("支付已取消", 0);
	}

	@Override
	public void onPayFailure(String result) {
		activity.showToast(result, 0);
	}
}

/*
 * Negative button of the retention dialog: it starts the payment for the certification fee alone
 * through startSystemPay.
 */
package com.belnevex.hdb.activity.auth;

import android.view.View;

/**
 * 挽留弹窗“放弃，继续支付”：只付认证费
 */
class CertConfirmNegativeListener implements View.OnClickListener {

	final AuditPayNewActivity activity;

	CertConfirmNegativeListener(AuditPayNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startSystemPay();
	}
}

/*
 * Positive button of the retention dialog: it ticks the member bundle box first and only then
 * starts the certification payment, so the payment starts with the bundle selected.
 */
package com.belnevex.hdb.activity.auth;

import android.view.View;

/**
 * 挽留弹窗“马上升级”：选上会员套餐一起支付
 */
class CertConfirmPositiveListener implements View.OnClickListener {

	final AuditPayNewActivity activity;

	CertConfirmPositiveListener(AuditPayNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cbZqb.setChecked(true);
		activity.startCertificationPay();
	}
}

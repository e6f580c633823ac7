/*
 * Button of the bundle detail dialog: it only ticks the member bundle box and starts no payment.
 */
package com.belnevex.hdb.activity.auth;

import android.view.View;

/**
 * 套餐详情弹窗的按钮：选上会员套餐
 */
class DetailDialogListener implements View.OnClickListener {

	final AuditPayNewActivity activity;

	DetailDialogListener(AuditPayNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cbZqb.setChecked(true);
	}
}

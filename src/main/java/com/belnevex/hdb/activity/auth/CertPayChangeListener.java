/*
 * Redraws the fee page whenever the member bundle box changes. The drawing lives in showAmount so
 * PayConfigCallback can reuse it after the prices load.
 */
package com.belnevex.hdb.activity.auth;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 勾选会员套餐：显示套餐的应付金额（认证费减免）与套餐协议；没勾选时显示勾选的提示
 */
class CertPayChangeListener implements CompoundButton.OnCheckedChangeListener {

	final AuditPayNewActivity activity;

	CertPayChangeListener(AuditPayNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		showAmount(activity, isChecked);
	}

	/**
	 * withBundle true shows the price, discount note and agreement and hides ivQgx; false does the
	 * reverse. The amount text is refreshed every time, even while it is hidden.
	 */
	static void showAmount(AuditPayNewActivity activity, boolean withBundle) {
		activity.tvMoney.setText("¥" + activity.feeValue);
		activity.tvMoney.setVisibility(withBundle ? View.VISIBLE : View.GONE);
		activity.tvOff.setVisibility(withBundle ? View.VISIBLE : View.GONE);
		activity.llAgreement.setVisibility(withBundle ? View.VISIBLE : View.GONE);
		activity.ivQgx.setVisibility(withBundle ? View.GONE : View.VISIBLE);
	}
}

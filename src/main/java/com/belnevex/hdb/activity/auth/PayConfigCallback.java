/*
 * Receives the fee page's pay configuration and copies the source id, order number, price and
 * balance onto the activity before redrawing. Data errors show the error dialog and network errors
 * show a toast.
 */
package com.belnevex.hdb.activity.auth;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ZQBOrderInfoEntity;

import com.belnevex.hdb.R;

/**
 * 认证费页的支付配置：会员套餐的商品、价格、价值，待支付的认证订单
 */
class PayConfigCallback extends ApiCallback<ZQBOrderInfoEntity> {

	final AuditPayNewActivity activity;

	PayConfigCallback(AuditPayNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(ZQBOrderInfoEntity entity) {
		activity.sourceId = entity.sourceId;
		activity.orderNo = entity.orderNo;
		activity.feeValue = entity.price;
		activity.balance = entity.balance;
		activity.tvPrice.setText("¥" + entity.price);
		activity.tvValue.setText(entity.value);
		// Redrawn with the current box state because feeValue has just changed and the amount text
		// is built from it.
		CertPayChangeListener.showAmount(activity, activity.cbZqb.isChecked());
	}

	@Override
	public void onDataError(ResultErrorEntity errorEntity) {
		activity.showErrorDialog(errorEntity);
	}

	@Override
	public void onNetError(String msg) {
		activity.showToast(R.string.send_error_later, 0);
	}
}

/*
 * Forwards payment outcomes to the purchase screen. Success goes to onPaymentSuccess, a cancel
 * only shows a toast, and a failure goes to onPaymentCancel. The result strings passed in are not
 * read.
 */
package com.belnevex.hdb.activity.mine;

import com.belnevex.hdb.utils.pay.CertPayHelper;

/**
 * 支付结果监听器
 */
class PaymentResultListener implements CertPayHelper.PaymentListener {

    final BuySMSPackageNewActivity activity;

    PaymentResultListener(BuySMSPackageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess(String result) {
        activity.onPaymentSuccess();
    }

    @Override
    public void onPayCancel(String result) {
        activity.showToast("支付已取消");
    }

    @Override
    public void onPayFailure(String result) {
        activity.onPaymentCancel();
    }
}

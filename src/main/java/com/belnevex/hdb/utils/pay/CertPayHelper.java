/*
 * Handles a payment request and reports its outcome to a PaymentListener on the main thread. pay
 * reaches no payment service: it posts a failure unless answerPaid(true) was called, in which case
 * onPaySuccess receives orderNo. The answer flag is static and shared by every instance, while
 * each instance holds its activity and callback until destroy clears them.
 */
package com.belnevex.hdb.utils.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 支付（认证费、会员套餐、短信包等商品）
 * <p>
 * Stand-in for the billing service (WeChat Pay "1", the other method "2"): no payment can be made
 * here, so every payment answers unpaid (onPayFailure) on the main thread after pay returns. Only
 * a test's own call to answerPaid may make it answer paid.
 */
public class CertPayHelper {

	/**
	 * 支付结果
	 */
	public interface PaymentListener {

		void onPaySuccess(String result);

		void onPayCancel(String result);

		void onPayFailure(String result);
	}

	/**
	 * Static, so answerPaid affects payments from every helper.
	 */
	private static boolean paid = false;

	private Activity activity;
	private PaymentListener callback;

	public CertPayHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * For tests only: the payments that follow answer paid (true) or unpaid (false, the default).
	 */
	public static void answerPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public void setCallback(PaymentListener callback) {
		this.callback = callback;
	}

	/**
	 * 支付
	 *
	 * @param goodsId  商品 id
	 * @param orderNo  订单号或商品类型
	 * @param payType  "1" 微信支付，"2" 其他方式
	 * @param count    数量
	 * @param couponId 优惠券
	 * @param sales    来源，统计用
	 */
	public void pay(String goodsId, String orderNo, String payType, String count, String couponId, String sales) {
		// The flag is read now, so changing it after pay returns does not change this payment's
		// answer.
		boolean answer = paid;
		// Posting means the listener runs after pay returns, even when pay is called on the main
		// thread, and callback is read only at that moment.
		new Handler(Looper.getMainLooper()).post(() -> {
			// After destroy the pending result is dropped.
			if (callback == null || activity == null) {
				return;
			}
			if (answer) {
				callback.onPaySuccess(orderNo);
			} else {
				callback.onPayFailure("支付未完成");
			}
		});
	}

	public void destroy() {
		callback = null;
		activity = null;
	}
}

/*
 * Stand-in for the billing service behind the app's payments (WeChat / Alipay pay through the
 * server's order): no payment can be made here, so every payment answers unpaid (onPayFailure).
 * Only a test's own call to setPaid may make the next payments answer paid.
 */
package com.belnevex.hdb.utils.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 支付：下单并调起支付，结果交给 PaymentListener
 */
public class CertPayHelper {

	private static boolean paid;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private PaymentListener listener;

	public CertPayHelper(Activity activity) {
	}

	/** Tests only: whether payments answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/**
	 * 调起支付；结果在之后回到主线程（callback 可以在 pay 之后设置）
	 *
	 * @param goodsId   商品
	 * @param goodsType 商品类型或订单号
	 * @param payType   "1" 微信，"2" 支付宝
	 * @param num       数量
	 * @param sales     推广来源
	 */
	public void pay(String goodsId, String goodsType, String payType, String num, String extra, String sales) {
		handler.post(() -> {
			if (listener == null) {
				return;
			}
			if (paid) {
				listener.onPaySuccess(goodsId);
			} else {
				listener.onPayFailure("未支付");
			}
		});
	}

	public void setCallback(PaymentListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}

	public interface PaymentListener {
		void onPaySuccess(String result);

		void onPayCancel(String result);

		void onPayFailure(String result);
	}
}

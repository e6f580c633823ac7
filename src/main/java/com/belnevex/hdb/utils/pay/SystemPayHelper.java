/*
 * Offers a shorter pay for one-off charges that forwards to CertPayHelper.pay with count "1", no
 * coupon and type as the sales source.
 */
package com.belnevex.hdb.utils.pay;

import android.app.Activity;

/**
 * 只调起支付，不买套餐（如认证费）；结果与 CertPayHelper 相同
 */
public class SystemPayHelper extends CertPayHelper {

	public SystemPayHelper(Activity activity) {
		super(activity);
	}

	/**
	 * @param type    支付的业务，如 "apply" 认证费
	 * @param payType "1" 微信支付，"2" 其他方式
	 */
	public void pay(String type, String goodsId, String orderNo, String payType) {
		pay(goodsId, orderNo, payType, "1", "", type);
	}
}

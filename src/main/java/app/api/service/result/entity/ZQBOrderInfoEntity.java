/*
 * Payment data for the package: source id, order number, price, value and balance, all strings.
 */
package app.api.service.result.entity;

/**
 * 认证费页的会员套餐（含认证费减免）：支付的商品、订单，价格与价值
 */
public class ZQBOrderInfoEntity {

	public String sourceId = "";
	public String orderNo = "";
	public String price = "";
	public String value = "";
	/** 账户余额 */
	public String balance = "0";
}

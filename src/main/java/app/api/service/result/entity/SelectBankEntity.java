/*
 * A withdrawal bank option: display name and logo image URL.
 */
package app.api.service.result.entity;

/**
 * 可选的提现银行（含支付宝）
 */
public class SelectBankEntity {
	public String name;
	public String imageUrl;
}

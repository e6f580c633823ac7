/*
 * Data holder for one withdrawal method: bank location, branch, icon, holder and card number, all
 * as strings.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 提现方式（银行卡、支付宝）
 */
public class CardListEntity implements Serializable {
	/** "1" 银行卡 */
	public String cardType;
	public String bankProvince;
	public String bankCity;
	public String bankBranch;
	public String bankIconUrl;
	public String bankName;
	public String cardHolder;
	public String cardNumber;
	public String isCardPersonal;
}

/*
 * Holds the withdrawal account details; hasChoosedCompany picks between the personal and the
 * company card number.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 提现账户：个人与公司的账户名、账号
 */
public class AccountBankEntity implements Serializable {
	/** 认证类型，"1" 个人 */
	public String applyType;
	public String applyName;
	public String companyContactName;
	/** 个人账号 */
	public String cardNumberFull;
	/** 公司账号 */
	public String cardNumberFullCompany;
	/** 选了公司账户 */
	public boolean hasChoosedCompany;
	public String bankName;
}

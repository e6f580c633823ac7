/*
 * One withdrawal: amount, date, state code, description and whether the description is shown.
 */
package app.api.service.result.entity;

/**
 * 提现记录
 */
public class WithdrawRecordEntity {
	public String money;
	public String date;
	/** 0 审核中 1 提现中 2 已完成 3 处理失败 4 审核未通过 5 正在转账 */
	public String state;
	public String describe;
	public boolean showDescribe;
}

/*
 * One income row: title, date, amount, direction in billMark, and a state code with its text.
 */
package app.api.service.result.entity;

/**
 * 收益明细
 */
public class MyBilllistEntity {
	public String billTitle;
	public String billDate;
	public String billMoney;
	/** "1" 收入，"-1" 支出 */
	public String billMark;
	public String billState = "";
	public String billStateText;
}

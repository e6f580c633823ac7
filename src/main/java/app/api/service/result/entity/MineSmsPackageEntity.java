/*
 * One change to the SMS balance: date, title, signed count, description, audit state as text and
 * as code, log type, and a local isOpen flag.
 */
package app.api.service.result.entity;

/**
 * 短信余额的一条变动（购买或发送）
 */
public class MineSmsPackageEntity {
	public String date;
	public String title;
	/** 变动条数，如 "+500"、"-2" */
	public String sms_num;
	public String desc;
	/** 审核状态文字 */
	public String audit_type;
	/** "0" 审核中，"1" 已发送，"2" 未通过 */
	public String audit_type_number;
	/** "1" 发送，"2" 购买 */
	public String log_type;
	public boolean isOpen;
}

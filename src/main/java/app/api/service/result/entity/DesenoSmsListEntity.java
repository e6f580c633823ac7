/*
 * One SMS package's type, totals, remaining count, period, state and remark, held as strings.
 */
package app.api.service.result.entity;

/**
 * 短信包
 */
public class DesenoSmsListEntity {
	public String typeText;
	public String totalNum;
	public String remainNum;
	public String period;
	public String stateText;
	public String remark;
}

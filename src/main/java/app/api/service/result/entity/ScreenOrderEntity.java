/*
 * A date filter option, built from a date string and the value shown for it.
 */
package app.api.service.result.entity;

/**
 * 筛选的日期项
 */
public class ScreenOrderEntity {
	/** yyyy-MM-dd，"不限" 为不限日期 */
	public String orderDate;
	public String orderDateValue;

	public ScreenOrderEntity(String orderDate, String orderDateValue) {
		this.orderDate = orderDate;
		this.orderDateValue = orderDateValue;
	}
}

/*
 * A home event item plus dateType, which defaults to empty.
 */
package app.api.service.result.entity;

/**
 * 周末活动：dateType 含 "1" 本周六、"2" 本周日、"3" 下周六、"4" 下周日
 */
public class WeekendPartyEntity extends HomeDataEntity {
	public String dateType = "";
}

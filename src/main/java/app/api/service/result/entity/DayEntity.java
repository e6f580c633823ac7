/*
 * One calendar cell with a numeric year, month and day, the lunar day text, and which month the
 * cell belongs to.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 日历中的一天
 */
public class DayEntity implements Serializable {
	private int year;
	private int month;
	private int day;
	/** 农历日 */
	private String chinaDayString;
	/** -1 上个月，0 本月，1 下个月 */
	private int isMonth;

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public String getChinaDayString() {
		return chinaDayString;
	}

	public void setChinaDayString(String chinaDayString) {
		this.chinaDayString = chinaDayString;
	}

	public int getIsMonth() {
		return isMonth;
	}

	public void setIsMonth(int isMonth) {
		this.isMonth = isMonth;
	}

	/**
	 * yyyy-M-d
	 */
	public String getDateStr() {
		// Single-digit months and days stay one digit wide with no zero padding, and the month is
		// used as stored, with no offset added.
		return year + "-" + month + "-" + day;
	}
}

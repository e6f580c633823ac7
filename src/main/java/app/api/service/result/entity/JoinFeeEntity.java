/*
 * One ticket type in the editor, with counts and limits held as strings. The defaults describe a
 * new ticket: unlimited seats, no audit, one to twenty per person, and sales until the activity
 * ends.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 活动的一个票种
 */
public class JoinFeeEntity implements Serializable {

	/** 票种名称 */
	public String name = "";
	/** 票价，"0" 为免费 */
	public String price = "";
	/** 尊享会员价 */
	public String plusPrice = "";
	/** 名额，"0" 为不限 */
	public String num = "0";
	/** 已报名人数 */
	public String join_num = "0";
	/** "0" 自定义售票时间，"1" 活动结束前均可报名 */
	public String saleTimeLimit = "1";
	/** "1" 购买后需要审核 */
	public String isAudit = "0";
	/** "0" 新增的票种 */
	public String isAutoCreateFromFree = "0";
	/** 每人最少、最多购买张数 */
	public String minLimit = "1";
	public String maxLimit = "20";
	/** "1" 已隐藏 */
	public String hideState = "0";
	/** 是否是修改已发布活动的票种（可隐藏，不能删除） */
	public boolean isUpdate;
	/**
	 * Start and end of the sale window, empty by default; unlike the other fields these are
	 * private and are reached through the accessors below.
	 */
	private String ticketStartTime = "";
	private String ticketEndTime = "";

	public String getTicketStartTime() {
		return ticketStartTime;
	}

	public void setTicketStartTime(String ticketStartTime) {
		this.ticketStartTime = ticketStartTime;
	}

	public String getTicketEndTime() {
		return ticketEndTime;
	}

	public void setTicketEndTime(String ticketEndTime) {
		this.ticketEndTime = ticketEndTime;
	}
}

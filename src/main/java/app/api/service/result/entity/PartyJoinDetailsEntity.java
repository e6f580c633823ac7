/*
 * Details of one sign-up: event title, start date and location, ticket number, the organizer's
 * shop name and phone, a chat flag and a userId36 value.
 */
package app.api.service.result.entity;

/**
 * 一次报名的电子票与主办方的联系方式
 */
public class PartyJoinDetailsEntity {
	public String title;
	public String start_date;
	public String location;
	/** 订单号，即电子票号 */
	public String payOrderNum;
	public String shopName;
	public String contactMobile;
	/** "1" 可以和主办方聊天 */
	public String isRegistRongcloud;
	public String userId36;
}

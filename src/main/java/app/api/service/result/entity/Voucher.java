/*
 * One ticket type in an order: name, unit price, count, member price flag and paid text.
 */
package app.api.service.result.entity;

/**
 * 订单中的一种票
 */
public class Voucher {
	public String ticketName = "";
	public String ticketPrice = "";
	public String ticketNum = "";
	/** "1" 为会员价 */
	public String isPlusPrice = "0";
	/** 实付（如 "¥99 x1"） */
	public String payItemPrice = "";
}

/*
 * An event order as shown in order lists: buyer, event details, ticket lines, state code, payment
 * and refund data, and member card data. Every field starts as "", "0" or -1, so an unset value
 * never reads as null.
 */
package app.api.service.result.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一笔活动订单（我的订单；主办方看到的订单只用前几项）
 */
public class PartyOrderEntity {
	public String orderId = "";
	public String userName = "";
	public String userHead = "";
	/** "1" 为会员 */
	public String isPlus = "0";
	public String partyState = "";
	/**
	 * One Voucher per ticket kind in the order; starts as an empty list, not null.
	 */
	public List<Voucher> joinList = new ArrayList<>();
	/** 如 "共2张" */
	public String combinedTicket = "";
	/** 如 "¥198" */
	public String combinedPrice = "";
	/** "0" 待付款，"1"/"11" 待参加，"4" 退款，"5" 已取消，"6" 已拒绝，其他为已完成 */
	public String partyStateId = "";
	public String partyName = "";
	public String partyImage = "";
	public String partyDate = "";
	public String partyLocation = "";
	/** "voiceLive" 为语音直播 */
	public String partyType = "";
	public String endTime = "";
	public String infoId = "";
	public String infoId36 = "";
	public String publishUserId = "";
	public String joinPartyId = "";
	public String refundJoinPartyId = "";
	/** 支付单号；为空时退款、取消参加走 ticketUrl 网页 */
	public String payOrderNum = "";
	public String tradeNum = "";
	public String userUrl = "";
	public String ticketUrl = "";
	public String couponPrice = "0";
	/** 实付金额，大于 0 才能退款 */
	public String couponPriceCount = "";
	/** 活动结束前至少几天可退款，-1 不可退 */
	public int isRefund = -1;
	/**
	 * Member card type, price and discount for the order, empty until filled.
	 */
	public String plusType = "";
	public String plusCardPrice = "";
	public String plusDiscount = "";
}

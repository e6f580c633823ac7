package app.api.service.result.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主办方看到的一笔活动订单
 */
public class PartyOrderEntity {
	public String orderId = "";
	public String userName = "";
	public String userHead = "";
	/** "1" 为会员 */
	public String isPlus = "0";
	public String partyState = "";
	public List<Voucher> joinList = new ArrayList<>();
	/** 如 "共2张" */
	public String combinedTicket = "";
	/** 如 "¥198" */
	public String combinedPrice = "";
}

/*
 * One refund request awaiting review: buyer picture, nickname and phone, state text, paid price,
 * pay item and reason, member flag, and a local selection flag.
 */
package app.api.service.result.entity;

/**
 * 待审核的退款
 */
public class ReturnMoneyAuditEntity {
	/** 退款的订单号 */
	public String orderNum = "";
	public String user_pic = "";
	public String user_nick = "";
	public String stateStr = "";
	public String mobile = "";
	public String pay_price = "";
	public String pay_item_name = "";
	public String refund_reason = "";
	public String isPlus = "0";
	/** "0" 显示手机号，其他隐藏中间几位 */
	public String isHide = "0";
	public boolean isSelect;
}

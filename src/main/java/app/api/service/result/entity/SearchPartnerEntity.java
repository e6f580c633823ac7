/*
 * One sign-up found by phone search: event and join ids, ticket code, head image, member flag,
 * name and phone, payment item and amount, and join state with its text.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 按手机号搜到的参与者（一次报名）
 */
public class SearchPartnerEntity implements Serializable {

	public String infoId;
	public String joinPartyId;
	/** 电子票号 */
	public String code;
	public String userHead;
	/** "1" 为会员 */
	public String isPlus;
	public String bigName;
	public String mobile;
	/** 支付项名称 */
	public String payItemName;
	/** 支付金额 */
	public String payMoney;
	/** 报名状态："1" 待审核，"2" 待验票，"3" 已完成 */
	public String joinState;
	public String joinStateStr;
}

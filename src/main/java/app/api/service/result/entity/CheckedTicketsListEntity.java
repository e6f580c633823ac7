/*
 * One checked-in participant's name, avatar and ticket item, with the price held as text.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 已签到的参与者
 */
public class CheckedTicketsListEntity implements Serializable {

	public String join_name;
	public String user_logo;
	public String pay_item_name;
	/** 票价，"免费" 或金额 */
	public String pay_item_price;
}

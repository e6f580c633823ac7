/*
 * One title-and-detail pair; both fields start as empty strings rather than null.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 审核费的支付说明一条
 */
public class ApplyTipEntity implements Serializable {

	public String tipName = "";
	public String tipDetail = "";
}

/*
 * One selectable reason with its id and display name.
 */
package app.api.service.result.entity;

/**
 * 取消报名、申请退款时可选的原因
 */
public class ReasonEntity {

	public String reason_id = "";
	public String reason_name = "";
}

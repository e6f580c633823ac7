/*
 * One sign-up awaiting review: id, nickname, phone, date and fee name, plus isSelect for whether
 * the row is chosen.
 */
package app.api.service.result.entity;

/**
 * 待审核的报名
 */
public class ManageJoinEntity {
	public String joinId = "";
	public String userNick = "";
	public String mobile = "";
	public String joinDate = "";
	public String feeName = "";
	public boolean isSelect;
}

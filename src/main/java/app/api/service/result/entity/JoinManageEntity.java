package app.api.service.result.entity;

/**
 * 活动的报名信息
 */
public class JoinManageEntity {
	/** 报名总数 */
	public String list_count = "0";
}

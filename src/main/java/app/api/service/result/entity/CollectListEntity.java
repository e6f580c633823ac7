/*
 * One user who collected an activity; all fields are strings.
 */
package app.api.service.result.entity;

/**
 * 收藏活动的用户
 */
public class CollectListEntity {
	public String user_id;
	public String user_name;
	public String user_head;
	public String create_date;
	/** "1" 可以聊天 */
	public String is_regist_rongcloud;
}

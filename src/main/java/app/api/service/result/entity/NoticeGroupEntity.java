/*
 * One message in a notice group, stored in the local database through LitePal by extending
 * DataSupport, so its fields map to table columns. discuss_content and user_nick default to empty
 * strings; the other fields start null.
 */
package app.api.service.result.entity;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 分组下的一条消息
 */
public class NoticeGroupEntity extends DataSupport implements Serializable {
	public String serverTime;
	public String userId;
	public String groupid;
	public String itemId;
	public String content;
	public String user_action_desc;
	public String user_head;
	public String notice_type;
	public String info_url;
	public String create_date;
	public String notice_name;
	public String discuss_content = "";
	public String user_nick = "";
}

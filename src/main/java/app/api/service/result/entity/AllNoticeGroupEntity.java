/*
 * One message group's type, text, icon, name and red-dot count, all held as strings.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 消息分组
 */
public class AllNoticeGroupEntity implements Serializable {
	public String group_type;
	public String group_content;
	public String group_icon;
	public String group_name;
	/** 红点数 */
	public String group_red_dot;
}

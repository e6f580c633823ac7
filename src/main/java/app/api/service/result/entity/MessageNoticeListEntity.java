/*
 * A message-center group: its type, name, icon, latest content and date, and unread counts, plus
 * the key, name and on/off value of one notification setting.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 消息中心的一个消息分组（及其消息设置项）
 */
public class MessageNoticeListEntity implements Serializable {
	public String groupType;
	public String groupName;
	public String groupIcon;
	public String groupContent;
	public String groupDate;
	/** 分组未读数 */
	public int groupRedDot;
	/** 全部未读数 */
	public int allCount;
	/** 消息设置：键、名称、开关 "1" 开 */
	public String configKey;
	public String configName;
	public String configValue;
}

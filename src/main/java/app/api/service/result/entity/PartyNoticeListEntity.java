/*
 * One event notice with title, content and date, read and expanded flags as "1"/"0" strings, and a
 * link URL with its text.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 活动消息列表的一条
 */
public class PartyNoticeListEntity implements Serializable {
	public String noticeId36;
	public String title;
	public String content;
	public String createDate;
	/** 是否已读 1:是 0:否 */
	public String isRead = "0";
	/** 是否展开 1:是 0:否 */
	public String isOpen = "0";
	public String linkUrl;
	public String linkText;
}

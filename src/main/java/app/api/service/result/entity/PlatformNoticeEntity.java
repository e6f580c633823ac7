/*
 * A platform announcement: title, creation date, new mark and link.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 平台公告
 */
public class PlatformNoticeEntity implements Serializable {
	public String name;
	public String createDate;
	/** 1:标记为新 */
	public int isNewMark;
	public String url;
}

/*
 * One checklist entry on the organizer home page: its title and the URL it opens.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 主办方主页的清单项
 */
public class PublishSuccessOtherEntity implements Serializable {

	public String title = "";
	/** 点开的页面 */
	public String url = "";
}

/*
 * A home page tab: its id and display name.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 首页热门标签（周末、附近、关注……）
 */
public class TabListEntity implements Serializable {
	public String tabId;
	public String tabName;
}

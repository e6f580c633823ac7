/*
 * A tag shown on a management list entry, with its name and style.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 管理列表的标签
 */
public class ManageColorItemEntity implements Serializable {
	public String name;
	/** 标签样式 */
	public String type;
}

/*
 * A selectable option as a pair of id and display text, both defaulting to empty strings.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 单选项：id 与显示的文字
 */
public class BaseSingleEntity implements Serializable {
	public String object_id = "";
	public String object_desc = "";

	public BaseSingleEntity() {
	}

	public BaseSingleEntity(String id, String desc) {
		object_id = id;
		object_desc = desc;
	}
}

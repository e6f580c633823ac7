/*
 * A filter option that pairs an id with a display value, both given to the constructor.
 */
package app.api.service.result.entity;

/**
 * 筛选项
 */
public class ScreenEntity {
	public String object_id;
	public String object_value;

	public ScreenEntity(String object_id, String object_value) {
		this.object_id = object_id;
		this.object_value = object_value;
	}
}

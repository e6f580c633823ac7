package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 选择列表的一项：值与显示的文字
 */
public class BaseSingleEntity implements Serializable {

	public String object_id;
	public String object_desc;
}

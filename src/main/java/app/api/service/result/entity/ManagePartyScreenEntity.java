/*
 * One filter choice for the management list: an id and its display text.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 管理列表的筛选项
 */
public class ManagePartyScreenEntity implements Serializable {
	public String object_id;
	public String object_desc;
}

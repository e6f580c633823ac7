/*
 * An event tag group or a single tag; the same class nests through tagList, which starts empty
 * rather than null.
 */
package app.api.service.result.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动标签组，或组里的一个标签
 */
public class PartyLableEntity {

	public String name;
	public boolean isSelect;
	/** 组里的标签 */
	public List<PartyLableEntity> tagList = new ArrayList<>();
}

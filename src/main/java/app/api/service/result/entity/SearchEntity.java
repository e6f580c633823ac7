/*
 * One search category: its id, name and image, plus a placeholder flag.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 搜索分类
 */
public class SearchEntity implements Serializable {
	/** 分类id */
	public String parentId;
	public String name;
	/** 分类图片 */
	public String img;
	/** 占位项，不显示名称 */
	public boolean isAdd;
}

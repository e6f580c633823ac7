/*
 * One saved draft's id, poster, title and update time, plus an int type.
 */
package app.api.service.result.entity;

/**
 * 草稿箱里的一个活动
 */
public class DraftEntity {

	public String draftId36;

	public String posterImage;
	public String title;
	public String updateDate;
	/** 保存时编辑页的活动类型（1 为线上活动） */
	public int buttype;
}

/*
 * An SMS recipient group with its id, name, size and selection flag.
 */
package app.api.service.result.entity;

/**
 * 短信收件人分组
 */
public class SectionalizationListEntity {
	public String id;
	public String name;
	/** 分组里的收件人数 */
	public int clientNum;
	/** "1" 已选 */
	public String isCheck = "0";
}

/*
 * An SMS template: id, text, applicable audit type and selection flag.
 */
package app.api.service.result.entity;

/**
 * 短信模板
 */
public class TemplateListEntity {
	public String id;
	public String content;
	/** 模板适用的审核类型 */
	public String auditType;
	/** "1" 已选 */
	public String isChecked = "0";
}

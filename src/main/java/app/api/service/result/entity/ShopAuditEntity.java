/*
 * One shop profile change under review: change type and new content.
 */
package app.api.service.result.entity;

/**
 * 店铺资料修改的审核项
 */
public class ShopAuditEntity {
	/** "1" 短信签名 */
	public String modifyType;
	public String content;
}

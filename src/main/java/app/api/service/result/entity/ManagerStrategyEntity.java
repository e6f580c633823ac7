/*
 * A guide card for running events: title, body text, button label and two image URLs.
 */
package app.api.service.result.entity;

/**
 * 办好活动攻略卡片
 */
public class ManagerStrategyEntity {
	public String title = "";
	public String content = "";
	/** 按钮文字 */
	public String btnName = "";
	public String logoUrl = "";
	public String imageUrl = "";
}

/*
 * An organizer card with shop id, name, logo, link, follow state and VIP icon; isAddData marks the
 * extra card at the end of the list.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 主办方卡片
 */
public class OrganizeEntity implements Serializable {
	public String shopId36;
	public String shopName;
	public String shopLogo;
	public String shopUrl;
	/** "1" 已关注 */
	public String isFocus;
	public String vipIcon;
	/** 列表末尾的“成为钻石主办方”卡片 */
	public boolean isAddData;
}

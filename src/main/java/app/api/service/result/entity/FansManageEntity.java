/*
 * Container for the fan row type; each fan has identity, contact, membership and chat fields plus
 * a selection flag.
 */
package app.api.service.result.entity;

/**
 * 粉丝管理
 */
public class FansManageEntity {

	/**
	 * 一位粉丝
	 */
	public static class ShopFocus {
		public String userId;
		public String name;
		public String userHead;
		public String mobile;
		/** "1" 会员 */
		public String userPlus;
		public String lastJoinDate;
		/** 可以聊天时为聊天账号 */
		public String isImLive;
		public boolean isSelect;
	}
}

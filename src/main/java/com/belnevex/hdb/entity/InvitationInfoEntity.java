/*
 * Holds an organizer's published party count and gold-member flag; both nested objects start
 * non-null, with the count at 0 and isGold at "0".
 */
package com.belnevex.hdb.entity;

/**
 * 主办方的发布数量与金牌会员状态
 */
public class InvitationInfoEntity {

	public PartyCount partyCount = new PartyCount();
	public PartyLaunch partyLaunch = new PartyLaunch();

	public static class PartyCount {
		/** 已发布的活动数 */
		public int totalPartyCount;
	}

	public static class PartyLaunch {
		/** 金牌会员状态 */
		public String isGold = "0";
	}
}

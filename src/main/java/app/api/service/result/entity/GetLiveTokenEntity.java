/*
 * Holds what entering a live room needs: a login token, room id, state and role, plus the
 * activity's title, poster and ids. Most fields have a getter and a setter. posterImage, userId36
 * and isJoinParty have getters only, and infoId36's setter and getter sit on either side of those
 * fields.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 进入直播间的云信登录参数及直播状态
 */
public class GetLiveTokenEntity implements Serializable {

	/** 云信登录令牌 */
	private String token;
	/** 聊天室 id */
	private String roomId;
	/** 直播状态："已屏蔽"、"已上限" 时不能进入 */
	private String liveState;
	/** 直播角色："1" 为主办方 */
	private String liveRole;
	/** 不能进入的原因 */
	private String cause;
	/** 活动标题 */
	private String partyTitle;
	private String infoId36;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getLiveState() {
		return liveState;
	}

	public void setLiveState(String liveState) {
		this.liveState = liveState;
	}

	public String getLiveRole() {
		return liveRole;
	}

	public void setLiveRole(String liveRole) {
		this.liveRole = liveRole;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public String getPartyTitle() {
		return partyTitle;
	}

	public void setPartyTitle(String partyTitle) {
		this.partyTitle = partyTitle;
	}

	public void setInfoId36(String infoId36) {
		this.infoId36 = infoId36;
	}

	/** 活动海报 */
	private String posterImage;
	/** 当前用户 id */
	private String userId36;
	/** "1" 为麦上用户（发言嘉宾） */
	private String isJoinParty;

	/**
	 * Nothing in this class assigns posterImage, userId36 or isJoinParty, so they stay null unless
	 * populated by other means.
	 */
	public String getInfoId36() {
		return infoId36;
	}

	public String getPosterImage() {
		return posterImage;
	}

	public String getUserId36() {
		return userId36;
	}

	public String getIsJoinParty() {
		return isJoinParty;
	}
}

/*
 * All fields default to "", so an unset linkState is not one of the blocking values 1, 4 or 5.
 */
package app.api.service.result.entity;

/**
 * 剪贴板口令对应的直播间
 */
public class ShowLiveRoomEntity {

	/** 直播链接状态：1、4、5 不能进入（看 errorTip），其它可以进入 */
	public String linkState = "";
	/** 不能进入时的提示 */
	public String errorTip = "";
	/** 活动详情页 */
	public String partyUrl = "";
	public String infoId36 = "";
}

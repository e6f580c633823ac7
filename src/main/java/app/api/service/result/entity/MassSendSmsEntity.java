/*
 * The targets and timing of a bulk SMS send; the constructor fills all three fields, which hold
 * the send type and the comma-separated event and group ids.
 */
package app.api.service.result.entity;

/**
 * 群发短信的对象
 */
public class MassSendSmsEntity {
	/** "1" 立即发送 */
	public String sendType;
	/** 活动 id，逗号分隔 */
	public String infoIdStr;
	/** 分组 id，逗号分隔 */
	public String smsGroupIdStr;

	public MassSendSmsEntity(String sendType, String infoIdStr, String smsGroupIdStr) {
		this.sendType = sendType;
		this.infoIdStr = infoIdStr;
		this.smsGroupIdStr = smsGroupIdStr;
	}
}

/*
 * Read-only message record in which every field defaults to a string; revokeMessageState "0" means
 * not revoked.
 */
package app.api.service.result.entity;

/**
 * 直播间的一条历史消息
 */
public class HistoryListModel {

	/** 消息 id（客户端） */
	private String msgidClient = "";
	/** "1" 为已撤回 */
	private String revokeMessageState = "0";
	/** 语音地址 */
	private String audioUrl = "";

	public String getMsgidClient() {
		return msgidClient;
	}

	public String getRevokeMessageState() {
		return revokeMessageState;
	}

	public String getAudioUrl() {
		return audioUrl;
	}
}

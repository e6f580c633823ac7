/*
 * One SMS send batch with its audit state, a reason text, info type, title and message content.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 短信发送记录
 */
public class MsgSendRecordEntity implements Serializable {
	/** 发送批次 */
	public String id;
	/** "0" 审核中，"1" 发送成功，"2" 审核不通过 */
	public String state;
	public String reason;
	public String infoType;
	public String title;
	public String content;
}

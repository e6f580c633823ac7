/*
 * One recipient of a sent SMS batch: nickname and phone number.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 短信发送记录的收信人
 */
public class MsgSendDetailsEntity implements Serializable {
	public String nickName;
	public String phone;
}

/*
 * One SMS notification setting: type, name, hint, on/off flag as a string, and a join success
 * count.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 短信通知设置的一项
 */
public class SettingNotificationEntity implements Serializable {
	public String type;
	public String notification_type;
	public String notification_hint;
	/** "0" 未开启 */
	public String is_open;
	public int joinSuccessCount;
}

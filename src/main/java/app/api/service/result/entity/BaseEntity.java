package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 服务器返回的成功结果
 */
public class BaseEntity implements Serializable {
	/** 结果内容（JSON 文本） */
	public String result;
	/** 服务器时间 yyyy-MM-dd HH:mm:ss */
	public String serverTime;
}

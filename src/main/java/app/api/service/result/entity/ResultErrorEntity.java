package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 服务器返回的错误
 */
public class ResultErrorEntity implements Serializable {
	/** 错误提示，给用户看 */
	public String errorContext;
	/** 错误说明 */
	public String errorDescribe;
}

/*
 * Carries one request's outcome as a single error field, shared by data errors and network errors.
 */
package app.api.service;

import app.api.service.result.entity.ResultErrorEntity;

/**
 * 一次请求的结果：成功时 error 为 null
 */
public class RequestResult {

	public final ResultErrorEntity error;

	public RequestResult(ResultErrorEntity error) {
		this.error = error;
	}

	/** 网络错误：msg 为错误提示 */
	public static RequestResult netError(String msg) {
		ResultErrorEntity error = new ResultErrorEntity();
		// A network failure reuses ResultErrorEntity with only errorContext set, so listeners read
		// one error shape; error is non-null, which marks the result as a failure.
		error.errorContext = msg;
		return new RequestResult(error);
	}
}

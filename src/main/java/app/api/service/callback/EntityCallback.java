/*
 * Declares the four events of a request whose result is a single T; SmsMarketingApi uses it with a
 * raw String result.
 */
package app.api.service.callback;

import app.api.service.result.entity.ResultErrorEntity;

/**
 * 结果是一个 T 的接口回调
 */
public interface EntityCallback<T> {

	void onBeginConnect();

	void onComplete(T entity);

	void onDataError(ResultErrorEntity error);

	void onNetError(String errMsg);
}

/*
 * Receives a request outcome: the result plus the parsed bean on success, or only the result on
 * failure.
 */
package app.api.service;

/**
 * 请求结果回调：成功时带回解析好的数据
 */
public interface HttpResponseListener<T> {

	void onSuccess(RequestResult result, T bean);

	void onFailure(RequestResult result);
}

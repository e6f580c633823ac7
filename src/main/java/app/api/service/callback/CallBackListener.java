/*
 * Declares the basic request events, with either a single result or a list. ApiRequest forwards
 * its begin and error events here.
 */
package app.api.service.callback;

import java.util.List;

import app.api.service.result.entity.ResultErrorEntity;

/**
 * 接口请求回调
 */
public interface CallBackListener<T> {

	void onBeginConnect();

	void onComplete(T t);

	void onComplete(List<T> list);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}

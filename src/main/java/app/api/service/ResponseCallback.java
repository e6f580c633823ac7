/*
 * Adapts a String ApiCallback to an HttpResponseListener. onComplete parses the JSON into type and
 * reports success with a null error. Data errors and network errors both go to onFailure as a
 * RequestResult. onBeginConnect is not overridden here.
 */
package app.api.service;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.alibaba.fastjson.JSON;

/**
 * 把结果的 JSON 文本解析成 type，交给 HttpResponseListener；出错时交给 onFailure
 */
public class ResponseCallback<T> extends ApiCallback<String> {

	private final Class<T> type;
	private final HttpResponseListener<T> listener;

	public ResponseCallback(Class<T> type, HttpResponseListener<T> listener) {
		this.type = type;
		this.listener = listener;
	}

	@Override
	public void onComplete(String json) {
		// The parse runs before the listener is called, so success always pairs
		// RequestResult(null) with the parsed entity; e.g. "{}" gives an entity with default
		// fields.
		listener.onSuccess(new RequestResult(null), JSON.parseObject(json, type));
	}

	@Override
	public void onDataError(ResultErrorEntity errorEntity) {
		listener.onFailure(new RequestResult(errorEntity));
	}

	@Override
	public void onNetError(String msg) {
		// netError wraps msg so that network failures reach the same onFailure as data errors.
		listener.onFailure(RequestResult.netError(msg));
	}
}

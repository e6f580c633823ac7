/*
 * Shared base for requests whose result goes to an ApiCallback. post stores the callback, installs
 * ResultCallback as the transfer listener, builds the form through ApiConfig.buildParams and
 * starts doPost. BaseRequest then takes the form from createUrlParams and reports back through
 * ResultCallback, which passes the result to parseResult. The type, listKey and pageKeys fixed at
 * construction decide whether the result text becomes a raw string, a T, a list, or a list with
 * page values. One instance holds one callback and one form, so posting again replaces both.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.callback.EntityCallback;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果交给 ApiCallback 的请求：子类给出接口名与参数，结果（一个 T 或 T 的列表）交给 callback
 */
class CallbackRequest<T> extends BaseRequest<String> {

	private final Class<T> type;
	private final String listKey;
	/** 结果中随列表交出的键（如“是否还有下一页”）；为 null 时只交出列表 */
	private String[] pageKeys;
	private ApiCallback<T> callback;
	private Map<String, String> urlParams;

	/**
	 * @param listKey 结果中列表的键；为 null 时结果本身是一个 T
	 */
	CallbackRequest(String url, Class<T> type, String listKey) {
		// The address and user agent are read here, so ApiConfig.init must have run before
		// construction.
		mUrl = url;
		this.type = type;
		this.listKey = listKey;
		setUserAgent(ApiConfig.getUserAgent());
	}

	/**
	 * 分页列表：列表与各 pageKeys 的值一起交给 onComplete(List, String...)
	 */
	CallbackRequest(String url, Class<T> type, String listKey, String... pageKeys) {
		this(url, type, listKey);
		this.pageKeys = pageKeys;
	}

	/**
	 * callback and urlParams must be set before doPost, since the reply is routed to the callback
	 * and the form is read from urlParams.
	 */
	void post(String method, Map<String, String> params, String version, String token, ApiCallback<T> callback) {
		this.callback = callback;
		setOnTransListener(new ResultCallback());
		urlParams = ApiConfig.buildParams(method, params, version, token);
		doPost();
	}

	/**
	 * 结果是一个 T、回调只关心这个 T 时
	 */
	void post(String method, Map<String, String> params, String version, String token, EntityCallback<T> callback) {
		// Adapts the narrower EntityCallback by forwarding its four methods, so both callback
		// kinds share one request path.
		post(method, params, version, token, new ApiCallback<T>() {
			@Override
			public void onBeginConnect() {
				callback.onBeginConnect();
			}

			@Override
			public void onComplete(T entity) {
				callback.onComplete(entity);
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				callback.onDataError(errorEntity);
			}

			@Override
			public void onNetError(String msg) {
				callback.onNetError(msg);
			}
		});
	}

	@Override
	protected Map<String, String> createUrlParams() throws IOException {
		return urlParams;
	}

	private void parseResult(BaseEntity data) throws JSONException {
		// String results skip parsing and pass the raw result text through.
		if (type == String.class) {
			callback.onComplete(type.cast(data.result));
		} else if (listKey == null) {
			callback.onComplete(JSON.parseObject(data.result, type));
		} else if (pageKeys != null) {
			JSONObject json = new JSONObject(data.result);
			String[] pages = new String[pageKeys.length];
			for (int i = 0; i < pages.length; i++) {
				// getString throws JSONException when a page key is missing, and ResultCallback
				// turns that into onDataError.
				pages[i] = json.getString(pageKeys[i]);
			}
			callback.onComplete(JSON.parseArray(json.getString(listKey), type), pages);
		} else {
			callback.onComplete(JSON.parseArray(new JSONObject(data.result).getString(listKey), type));
		}
	}

	private class ResultCallback implements BaseRequest.OnTransListener<String> {

		@Override
		public void onBeginConnect() {
			callback.onBeginConnect();
		}

		@Override
		public void onComplete(BaseEntity data) {
			try {
				parseResult(data);
			} catch (JSONException e) {
				e.printStackTrace();
				// A result that cannot be read is reported as a data error, so the caller sees one
				// error path for both server and parse failures.
				callback.onDataError(createJSONError(e));
			}
		}

		@Override
		public void onDataError(ResultErrorEntity errorEntity) {
			callback.onDataError(errorEntity);
		}

		@Override
		public void onNetError(String msg) {
			callback.onNetError(msg);
		}
	}
}

/*
 * Adapts submit-style endpoints to ApiResultCallback. submit wraps the callback in an
 * ApiCallback<String>, parses the returned String as JSON into a message and a success flag, and
 * forwards the other three events unchanged.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.callback.ApiResultCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交类请求：结果 state "1" 为成功，msg 为给用户的提示，一起交给 ApiResultCallback
 */
class SubmitRequest extends CallbackRequest<String> {

	SubmitRequest() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	void submit(String method, Map<String, String> params, ApiResultCallback callback) {
		post(method, params, "2", AppConfig.token, new ApiCallback<String>() {
			@Override
			public void onBeginConnect() {
				callback.onBeginConnect();
			}

			@Override
			public void onComplete(String result) {
				try {
					JSONObject json = new JSONObject(result);
					// Success holds only when state is exactly "1". For example,
					// {"state":"0","msg":"busy"} gives onResult("busy", false), and a missing
					// state also gives false. The boolean is boxed into onResult's Object
					// parameter.
					callback.onResult(getString(json, "msg"), "1".equals(getString(json, "state")));
				} catch (JSONException e) {
					// A result that is not a JSON object becomes a data error, not a network
					// error.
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
		});
	}
}

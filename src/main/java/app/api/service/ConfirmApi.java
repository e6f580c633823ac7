/*
 * Sends an id and a type to api.open.user.confirm through SubmitRequest.submit; the outcome goes
 * to an ApiResultCallback.
 */
package app.api.service;

import app.api.service.callback.ApiResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认一项操作
 */
public class ConfirmApi extends SubmitRequest {

	public void request(String id, String type, ApiResultCallback callback) {
		Map<String, String> params = new HashMap<>();
		params.put("id", id);
		params.put("type", type);
		submit("api.open.user.confirm", params, callback);
	}
}

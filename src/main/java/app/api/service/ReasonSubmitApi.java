/*
 * Submits the chosen cancel reason through SubmitRequest.submit, sending id, type and reasonId to
 * cancel_reason.
 */
package app.api.service;

import app.api.service.callback.ApiResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交所选原因（取消报名）
 */
public class ReasonSubmitApi extends SubmitRequest {

	public void request(String id, String type, String reasonId, ApiResultCallback callback) {
		Map<String, String> params = new HashMap<>();
		params.put("id", id);
		params.put("type", type);
		params.put("reasonId", reasonId);
		// The request, its mode and its result delivery are all left to submit.
		submit("api.open.user.cancel_reason", params, callback);
	}
}

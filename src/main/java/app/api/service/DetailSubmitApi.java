/*
 * Submits a refund reason to api.open.user.refund_reason through SubmitRequest.submit, sending the
 * type, reason id, code and award id with the outcome going to an ApiResultCallback.
 */
package app.api.service;

import android.app.Activity;

import app.api.service.callback.ApiResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交所选原因及相关信息（申请退款）
 */
public class DetailSubmitApi extends SubmitRequest {

	public DetailSubmitApi(Activity activity) {
	}

	public void request(String type, String reasonId, String code, String awardId, ApiResultCallback callback) {
		Map<String, String> params = new HashMap<>();
		params.put("type", type);
		params.put("reasonId", reasonId);
		params.put("code", code);
		params.put("awardId", awardId);
		submit("api.open.user.refund_reason", params, callback);
	}
}

/*
 * Lists an event's pending sign-ups, approves or rejects them, and opens or closes sign-up, all as
 * signed-in calls. Results are typed as String, so every callback receives the raw result text and
 * parses it itself.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ManageJoinEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动待审核的报名，按页；结果为列表与 "state"（"1" 还有下一页）、"total"
 */
public class JoinAuditApi extends CallbackRequest<String> {

	public JoinAuditApi() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	public void request(String infoId, int page, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("info_id", infoId);
		// The caller numbers the pages, and the int is sent as decimal text.
		params.put("page_num", String.valueOf(page));
		post("api.open.managerinfo.join_audit_list", params, "2", AppConfig.token, callback);
	}

	/**
	 * @param status "2" 通过，"1" 不通过
	 * @param joinIds 逗号分隔
	 */
	public void audit(String infoId36, String status, String joinIds, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("info_id36", infoId36);
		params.put("status", status);
		// Example: joinIds "12,15" with status "2" approves both sign-ups in one call.
		params.put("join_ids", joinIds);
		post("api.open.managerinfo.join_audit", params, "2", AppConfig.token, callback);
	}

	/** 开启（state "0"）或关闭（"5"）报名，结果为 ResultOperationEntity */
	public void setJoinState(String infoId, String infoType, String state, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("info_id", infoId);
		params.put("info_type", infoType);
		params.put("state", state);
		post("api.open.managerinfo.join_state", params, "2", AppConfig.token, callback);
	}
}

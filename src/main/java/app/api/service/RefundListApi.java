/*
 * Lists an activity's refund requests, reading refundList entries as ReturnMoneyAuditEntity.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ReturnMoneyAuditEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动的退款申请
 */
public class RefundListApi extends CallbackRequest<ReturnMoneyAuditEntity> {

	public RefundListApi() {
		super(ApiConfig.apiUrl, ReturnMoneyAuditEntity.class, "refundList");
	}

	public void request(String infoId, ApiCallback<ReturnMoneyAuditEntity> callback) {
		Map<String, String> params = new HashMap<>();
		// Only info_id is sent, so all of the activity's requests come back in one call, without
		// paging.
		params.put("info_id", infoId);
		post("api.open.managerinfo.refund_list", params, "2", AppConfig.token, callback);
	}
}

/*
 * Fetches an event's ticket check records and checked-in people for the given info_id as a
 * signed-in "v" "2" call. The whole result is parsed as one CheckedTicketsEntity.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.CheckedTicketsEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动的验票记录与已签到的人
 */
public class CheckedTicketsApi extends CallbackRequest<CheckedTicketsEntity> {

	public CheckedTicketsApi() {
		super(ApiConfig.apiUrl, CheckedTicketsEntity.class, null);
	}

	public void requestCheckedTickets(String infoId, ApiCallback<CheckedTicketsEntity> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("info_id", infoId);
		post("api.open.ticket.checked_list", params, "2", AppConfig.token, callback);
	}
}

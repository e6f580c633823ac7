/*
 * Searches an organizer's participants by phone, one page per call, reading join_list entries as
 * SearchPartnerEntity. After the reply flags "1" for isNext, the caller asks for the following
 * page.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.SearchPartnerEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 按手机号搜索自己活动的参与者，分页；onComplete 的第二个参数 "1" 表示还有下一页
 */
public class PartnerSearchApi extends CallbackRequest<SearchPartnerEntity> {

	public PartnerSearchApi() {
		super(ApiConfig.apiUrl, SearchPartnerEntity.class, "join_list", "isNext");
	}

	public void search(String phone, String page, ApiCallback<SearchPartnerEntity> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("phone", phone);
		// page is already a String, so the caller formats it; the other paged calls here take an
		// int.
		params.put("page", page);
		post("api.open.ticket.search_partner", params, "2", AppConfig.token, callback);
	}
}

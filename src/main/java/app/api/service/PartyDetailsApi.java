/*
 * Loads one published activity's details by info_id and hands a ResultPartyDetailsEntity to the
 * PartyDetailsListener.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.listener.PartyDetailsListener;
import app.api.service.result.entity.ResultPartyDetailsEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 我发布的活动的详情（管理、编辑、邀请函用）
 */
public class PartyDetailsApi extends CallbackRequest<ResultPartyDetailsEntity> {

	public PartyDetailsApi() {
		super(ApiConfig.apiUrl, ResultPartyDetailsEntity.class, null);
	}

	public void request(String infoId, PartyDetailsListener listener) {
		Map<String, String> params = new HashMap<>();
		params.put("info_id", infoId);
		// There is no Relay or parsing here, so the listener gets the entity in whatever form post
		// delivers it.
		post("api.open.managerinfo.party_details", params, "2", AppConfig.token, listener);
	}
}

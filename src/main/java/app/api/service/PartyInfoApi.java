/*
 * Loads a published activity's content by info_id as a PartyEntity, the same entity PartySaveApi
 * sends back field by field.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.listener.PartyInfoListener;
import app.api.service.result.entity.PartyEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 我发布的活动的内容，复制活动时用
 */
public class PartyInfoApi extends CallbackRequest<PartyEntity> {

	public PartyInfoApi() {
		super(ApiConfig.apiUrl, PartyEntity.class, null);
	}

	public void request(String infoId, PartyInfoListener listener) {
		Map<String, String> params = new HashMap<>();
		params.put("info_id", infoId);
		// The listener is passed straight to post without any wrapping.
		post("api.open.managerinfo.party_info", params, "2", AppConfig.token, listener);
	}
}

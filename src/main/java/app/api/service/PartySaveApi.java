/*
 * Flattens a PartyEntity into string parameters through fastjson and posts them, with the party
 * type, to party_save. The listener receives the saved PartyEntity.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.listener.PartyInfoListener;
import app.api.service.result.entity.PartyEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布或修改一场活动：活动的每个字段一个参数（infoId 为空时新建），partyType 为 "voiceLive" 时是
 * 语音直播；结果为保存后的活动（infoId、infoType）
 */
public class PartySaveApi extends CallbackRequest<PartyEntity> {

	public PartySaveApi() {
		super(ApiConfig.apiUrl, PartyEntity.class, null);
	}

	public void save(PartyEntity party, String partyType, PartyInfoListener listener) {
		Map<String, String> params = new HashMap<>();
		// Each serialized property becomes one parameter through String.valueOf, so a nested list
		// or object is sent as its JSON text, e.g. ["a","b"].
		for (Map.Entry<String, Object> field : ((JSONObject) JSON.toJSON(party)).entrySet()) {
			params.put(field.getKey(), String.valueOf(field.getValue()));
		}
		// Put after the loop, so partyType wins if the entity also serializes a field with that
		// name.
		params.put("partyType", partyType);
		post("api.open.managerinfo.party_save", params, "2", AppConfig.token, listener);
	}
}

/*
 * Fetches the poster templates for an event's invitation. info_id is sent in a signed-in call, and
 * the whole result is parsed as one TemplatesEntity.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.TemplatesEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动邀请函的海报模板
 */
public class InvitationApi extends CallbackRequest<TemplatesEntity> {

	public InvitationApi() {
		super(ApiConfig.apiUrl, TemplatesEntity.class, null);
	}

	public void request(String infoId, ApiCallback<TemplatesEntity> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("info_id", infoId);
		post("api.open.managerinfo.invitation_templates", params, "2", AppConfig.token, callback);
	}
}

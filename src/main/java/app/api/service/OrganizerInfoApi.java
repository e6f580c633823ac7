/*
 * Fetches the logged-in organizer's shop data with no parameters and delivers an OrganizerEntity;
 * AppConfig.token alone picks the user.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.OrganizerEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;

/**
 * 登录用户的主办方主页资料（店铺、统计、余额、短信数）
 */
public class OrganizerInfoApi extends CallbackRequest<OrganizerEntity> {

	public OrganizerInfoApi() {
		super(ApiConfig.apiUrl, OrganizerEntity.class, null);
	}

	public void requestOrganizerInfo(ApiCallback<OrganizerEntity> callback) {
		// The map is empty, so the token alone decides whose data comes back.
		post("api.open.managerinfo.shop_info", new HashMap<String, String>(), "2", AppConfig.token, callback);
	}
}

/*
 * Reads the signed-in user's organizer status from api.open.managerinfo.sponsor_info in one of two
 * ways. Through this instance it arrives as an OrganizerEntity. Otherwise it is raw text handed to
 * a ResponseCallback that builds an InvitationInfoEntity for an HttpResponseListener.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.OrganizerEntity;

import com.belnevex.hdb.entity.InvitationInfoEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;

/**
 * 登录用户的主办方状态（认证、会员）
 */
public class InvitationInfoApi extends CallbackRequest<OrganizerEntity> {

	public InvitationInfoApi() {
		super(ApiConfig.apiUrl, OrganizerEntity.class, null);
	}

	public void request(ApiCallback<OrganizerEntity> callback) {
		post("api.open.managerinfo.sponsor_info", new HashMap<String, String>(), "2", AppConfig.token, callback);
	}

	/**
	 * 同一接口，结果按发布活动的数量与金牌会员状态读取
	 */
	public void request(HttpResponseListener<InvitationInfoEntity> listener) {
		// A separate String-typed request keeps the raw result for ResponseCallback and leaves
		// this instance's callback untouched.
		new CallbackRequest<>(ApiConfig.apiUrl, String.class, null).post("api.open.managerinfo.sponsor_info",
				new HashMap<String, String>(), "2", AppConfig.token, new ResponseCallback<>(InvitationInfoEntity.class, listener));
	}
}

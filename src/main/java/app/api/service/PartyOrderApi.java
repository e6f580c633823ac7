/*
 * Holds two requests for an organizer's order view. The outer class lists an activity's orders
 * from orderList. JoinMessages fetches what one registrant filled in, from messageList, keyed by
 * both the activity id and the join id. Each is its own request object and instance.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PartyJoinMessageEntivity;
import app.api.service.result.entity.PartyOrderEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 主办方看活动的订单
 */
public class PartyOrderApi extends CallbackRequest<PartyOrderEntity> {

	public PartyOrderApi() {
		super(ApiConfig.apiUrl, PartyOrderEntity.class, "orderList");
	}

	public void request(String infoId, ApiCallback<PartyOrderEntity> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("info_id", infoId);
		// Only info_id is sent, so every order of that activity is requested at once, without
		// paging.
		post("api.open.managerinfo.party_orders", params, "2", AppConfig.token, callback);
	}

	/** 一个报名者报名时填的信息 */
	public static class JoinMessages extends CallbackRequest<PartyJoinMessageEntivity> {

		/**
		 * Uses the same URL as the outer class, but a different entity and list key.
		 */
		public JoinMessages() {
			super(ApiConfig.apiUrl, PartyJoinMessageEntivity.class, "messageList");
		}

		public void request(String infoId, String joinId, ApiCallback<PartyJoinMessageEntivity> callback) {
			Map<String, String> params = new HashMap<>();
			params.put("info_id", infoId);
			// joinId goes under info_join_id next to info_id, so the pair names one registrant
			// within one activity.
			params.put("info_join_id", joinId);
			post("api.open.managerinfo.join_message", params, "2", AppConfig.token, callback);
		}
	}
}

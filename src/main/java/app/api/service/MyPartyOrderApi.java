/*
 * Posts the order filter to my_party_order and reads the orderList entries as PartyOrderEntity.
 * PartyOrderApi uses the same entity and key for the organizer's view.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PartyOrderEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的订单
 */
public class MyPartyOrderApi extends CallbackRequest<PartyOrderEntity> {

	public MyPartyOrderApi() {
		super(ApiConfig.apiUrl, PartyOrderEntity.class, "orderList");
	}

	/**
	 * @param type "0" 待支付，"1" 待参加，"2" 已完成，空为全部
	 */
	public void loadOrders(String type, ApiCallback<PartyOrderEntity> callback) {
		Map<String, String> params = new HashMap<>();
		// The note says an empty type means all orders; whatever is passed, null included, is put
		// as is.
		params.put("type", type);
		post("api.open.user.my_party_order", params, "2", AppConfig.token, callback);
	}
}

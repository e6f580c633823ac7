/*
 * Cancels an unpaid order with one authenticated post that names both the activity and the order.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消未支付的订单
 */
public class OrderCancelApi extends CallbackRequest<String> {

	public OrderCancelApi() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	public void cancelOrder(String infoId, String orderId, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		// The keys are camel-case infoId and orderId, unlike the info_id key of the management
		// calls.
		params.put("infoId", infoId);
		params.put("orderId", orderId);
		post("api.open.user.cancel_order", params, "2", AppConfig.token, callback);
	}
}

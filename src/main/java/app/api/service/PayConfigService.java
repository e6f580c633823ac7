/*
 * Requests the payment setup for the certification-fee page with no parameters and delivers a
 * ZQBOrderInfoEntity.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ZQBOrderInfoEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;

/**
 * 认证费页的支付配置：含认证费减免的会员套餐，待支付的认证订单
 */
public class PayConfigService extends CallbackRequest<ZQBOrderInfoEntity> {

	public PayConfigService() {
		super(ApiConfig.apiUrl, ZQBOrderInfoEntity.class, null);
	}

	public void request(ApiCallback<ZQBOrderInfoEntity> callback) {
		// The map is empty; the token alone decides whose pending order and plans come back.
		post("api.open.pay.apply_pay_config", new HashMap<String, String>(), "2", AppConfig.token, callback);
	}
}

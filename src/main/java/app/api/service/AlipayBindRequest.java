/*
 * Sets the withdrawal account through api.open.account.bind_card, signed with the current token.
 * cardType chooses bank card ("1") or Alipay ("2"), so one call serves both kinds, and the
 * callback receives the raw result string.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置提现账户
 */
public class AlipayBindRequest extends CallbackRequest<String> {

	public AlipayBindRequest() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	/**
	 * @param cardType   1:银行卡 2:支付宝
	 * @param cardHolder 账户名
	 * @param cardNumber 账号
	 */
	public void bindAlipay(String cardType, String cardHolder, String cardNumber, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("cardType", cardType);
		params.put("cardHolder", cardHolder);
		params.put("cardNumber", cardNumber);
		post("api.open.account.bind_card", params, "2", AppConfig.token, callback);
	}
}

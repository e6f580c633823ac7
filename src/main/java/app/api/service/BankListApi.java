/*
 * Fetches the banks offered for withdrawal. Because listKey is "bankList", the result's "bankList"
 * array is parsed into SelectBankEntity items and handed over as a list.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.SelectBankEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;

/**
 * 可选的提现银行
 */
public class BankListApi extends CallbackRequest<SelectBankEntity> {

	public BankListApi() {
		super(ApiConfig.apiUrl, SelectBankEntity.class, "bankList");
	}

	public void requestBanks(ApiCallback<SelectBankEntity> callback) {
		post("api.open.account.bank_list", new HashMap<>(), "2", AppConfig.token, callback);
	}
}

/*
 * Fetches the organizer's service consultant as a ServiceConsultantEntity from the signed-in API.
 * It sends the current AppConfig.token with the system value "2".
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ServiceConsultantEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;

/**
 * 查询主办方的服务顾问
 */
public class ServiceConsultantApi extends CallbackRequest<ServiceConsultantEntity> {

	public ServiceConsultantApi() {
		super(ApiConfig.apiUrl, ServiceConsultantEntity.class, null);
	}

	/**
	 * Delegates with a null source, so callers that have no entry number still reach the same
	 * endpoint.
	 */
	public void request(ApiCallback<ServiceConsultantEntity> callback) {
		request(null, callback);
	}

	/**
	 * @param source 入口编号，如 "13"（我的-在线客服）
	 */
	public void request(String source, ApiCallback<ServiceConsultantEntity> callback) {
		HashMap<String, String> params = new HashMap<>();
		params.put("source", source);
		post("api.open.managerinfo.service_consultant", params, "2", AppConfig.token, callback);
	}
}

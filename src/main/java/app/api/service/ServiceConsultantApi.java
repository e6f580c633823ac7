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

	public void request(ApiCallback<ServiceConsultantEntity> callback) {
		post("api.open.managerinfo.service_consultant", new HashMap<String, String>(), "2", AppConfig.token, callback);
	}
}

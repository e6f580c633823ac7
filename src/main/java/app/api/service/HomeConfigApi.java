/*
 * Fetches the app configuration as a public call ("v" "1", no token) and passes the raw result
 * text to ConfigUtils.saveConfig. Start, server errors and network errors are all ignored. Callers
 * therefore get no feedback, and nothing is saved when the call fails.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.alibaba.fastjson.JSONException;
import com.belnevex.hdb.utils.ConfigUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用配置（文案、开关、链接），交给 ConfigUtils 保存
 */
public class HomeConfigApi extends BaseRequest<String> {

	private Map<String, String> urlParams;

	public HomeConfigApi() {
		mUrl = ApiConfig.openApiUrl;
		setUserAgent(ApiConfig.getUserAgent());
	}

	public void request() {
		setOnTransListener(new HomeConfigCallback());
		// An empty map still gets method and v added by buildParams.
		urlParams = ApiConfig.buildParams("api.open.system.app_config", new HashMap<String, String>(), "1", null);
		doPost();
	}

	@Override
	protected Map<String, String> createUrlParams() throws IOException {
		return urlParams;
	}

	private class HomeConfigCallback implements BaseRequest.OnTransListener<String> {

		@Override
		public void onBeginConnect() {
		}

		@Override
		public void onComplete(BaseEntity data) {
			// 保存失败时保留上次的配置
			try {
				ConfigUtils.saveConfig(data.result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onDataError(ResultErrorEntity errorEntity) {
		}

		@Override
		public void onNetError(String msg) {
		}
	}
}

/*
 * Asks the public API for the latest version information for the Android platform, without a
 * token. The answer is a ResultVersionInfoEntity handed to the VersionInfoCallback.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.VersionInfoCallback;
import app.api.service.result.entity.ResultVersionInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查最新版本
 */
public class VersionInfoApi extends CallbackRequest<ResultVersionInfoEntity> {

	public VersionInfoApi() {
		super(ApiConfig.apiUrl, ResultVersionInfoEntity.class, null);
	}

	public void checkVersion(VersionInfoCallback callback) {
		Map<String, String> params = new HashMap<>();
		params.put("platform", "android");
		post("api.open.system.version_info", params, "1", null, callback);
	}
}

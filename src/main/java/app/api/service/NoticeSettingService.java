/*
 * Saves one notice setting as a config_key, config_value pair; MineApi.requestNoticeSettings lists
 * the settings.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改一项消息设置
 */
public class NoticeSettingService extends CallbackRequest<String> {

	public NoticeSettingService() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	/**
	 * @param value "1" 开启，"0" 关闭
	 */
	public void updateSetting(String key, String value, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		// One call changes exactly one key, so toggling several settings takes several calls.
		params.put("config_key", key);
		params.put("config_value", value);
		post("api.open.user.notice_setting", params, "2", AppConfig.token, callback);
	}
}

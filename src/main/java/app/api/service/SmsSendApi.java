/*
 * Sends an SMS through the signed-in API. Both entry points end in sendSms, which maps its ten
 * arguments one to one onto form fields and posts them under the system value "2" with
 * AppConfig.token.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送短信，结果为提示文字（"#" 处换行）
 */
public class SmsSendApi extends CallbackRequest<String> {

	public SmsSendApi() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	/**
	 * @param smsData  收信人（选择收件人时服务器给出）
	 * @param sendType "1" 立即发送
	 */
	public void sendSimpleSms(String smsData, String sendType, String content, String itemId, String searchWord,
			ApiCallback<String> callback) {
		// Fills uid, info_id, info_type, state and frequency_id with empty strings, so those keys
		// are present in the map instead of absent.
		sendSms("", "", "", smsData, sendType, content, "", itemId, "", searchWord, callback);
	}

	/**
	 * 按活动的报名人发送
	 */
	public void sendSms(String uid, String infoId, String infoType, String smsData, String sendType, String content,
			String state, String itemId, String frequencyId, String searchWord, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("uid", uid);
		params.put("info_id", infoId);
		params.put("info_type", infoType);
		params.put("sms_data", smsData);
		params.put("send_type", sendType);
		params.put("content", content);
		params.put("state", state);
		params.put("item_id", itemId);
		params.put("frequency_id", frequencyId);
		params.put("search_word", searchWord);
		post("api.open.user.sms_send", params, "2", AppConfig.token, callback);
	}
}

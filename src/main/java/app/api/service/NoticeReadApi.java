/*
 * Marks notices as read with one post that carries the mode and a notice id.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息标为已读
 */
public class NoticeReadApi extends CallbackRequest<String> {

	public NoticeReadApi() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	/**
	 * @param type       "1" 全部标为已读，"0" 只标 noticeId36 这一条
	 * @param noticeId36 消息 id
	 */
	public void markRead(String type, String noticeId36, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("type", type);
		// noticeId36 is sent in both modes; when type is "1" the id is still present, but every
		// notice is marked.
		params.put("noticeId36", noticeId36);
		post("api.open.user.notice_read", params, "2", AppConfig.token, callback);
	}
}

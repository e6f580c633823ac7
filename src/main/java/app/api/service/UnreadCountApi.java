/*
 * Tells the server how many unread messages of one channel were viewed. It posts channelId and
 * unreadCount under the system value "2" with AppConfig.token, and the String result goes to the
 * callback.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 某类消息已读：把看过的未读数报给服务器
 */
public class UnreadCountApi extends CallbackRequest<String> {

	public UnreadCountApi() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	public void request(String channelId, String unread, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("channelId", channelId);
		params.put("unreadCount", unread);
		post("api.open.user.read_count", params, "2", AppConfig.token, callback);
	}
}

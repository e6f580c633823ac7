/*
 * Stand-in for the app's own server: one call, with its form parameters and the signed-in user.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

class Request {

	final Map<String, String> params;
	final Store store;
	/** The server's base URL, ending in "/". */
	final String baseUrl;
	/** The user of the token, for "v" "2" calls. */
	JSONObject user;

	Request(Map<String, String> params, Store store, String baseUrl) {
		this.params = params;
		this.store = store;
		this.baseUrl = baseUrl;
	}

	/** A parameter, "" when absent. */
	String param(String key) {
		String value = params.get(key);
		return value == null ? "" : value;
	}

	/** An uploaded file's path ("/upload/...") as the address the server serves it at; an address or "" stays. */
	String address(String path) {
		return path != null && path.startsWith("/") ? baseUrl + path.substring(1) : path;
	}

	String userId() {
		return user.getString("userId");
	}

	/** Page pageNum (from 1) of the list, pageSize rows a page. */
	static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
		int from = Math.min(Math.max(pageNum - 1, 0) * pageSize, all.size());
		return all.subList(from, Math.min(from + pageSize, all.size()));
	}

	/** "1" when rows follow page pageNum, else "0". */
	static String nextState(List<?> all, int pageNum, int pageSize) {
		return pageNum * pageSize < all.size() ? "1" : "0";
	}

	/** An integer parameter, def when absent or not a number. */
	int intParam(String key, int def) {
		try {
			return Integer.parseInt(param(key));
		} catch (NumberFormatException e) {
			return def;
		}
	}
}

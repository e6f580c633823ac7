/*
 * Stand-in for the app's own server: sign-in with a QQ, WeChat or Weibo account. The first
 * sign-in of an account creates its user; later ones sign that user in. Seed:
 * server/seed/logins.json (the links between third-party accounts and users).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

class LoginArea implements Area {

	private static final String[] DEFAULT_NICKS = {"", "QQ用户", "微信用户", "微博用户"};

	@Override
	public String seed() {
		return "logins";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.user.third_login", LoginArea::thirdLogin);
	}

	/**
	 * type ("1" QQ, "2" WeChat, "3" Weibo), openId, accessToken (WeChat: the authorization code,
	 * which stands for the account here), nickname; answers like api.open.user.login.
	 */
	private static Object thirdLogin(Request r) {
		String type = r.param("type");
		String openId = r.param("openId").isEmpty() ? r.param("accessToken") : r.param("openId");
		if (!type.matches("[123]") || openId.isEmpty()) {
			throw new ApiError("2002", "授权失败，请重试", "type " + type + ", openId or code missing");
		}
		JSONObject user = null;
		for (JSONObject link : r.store.rows("thirdAccounts", "openId", openId)) {
			if (type.equals(link.getString("type"))) {
				user = r.store.row("users", "userId", link.getString("userId"));
			}
		}
		if (user == null) {
			JSONArray users = r.store.table("users");
			String userId = String.valueOf(10001 + users.size());
			String nick = r.param("nickname").isEmpty() ? DEFAULT_NICKS[Integer.parseInt(type)] : r.param("nickname");
			user = new JSONObject().fluentPut("userId", userId).fluentPut("email", "").fluentPut("mobile", "")
					.fluentPut("password", "").fluentPut("nick", nick).fluentPut("headImg", "").fluentPut("userState", "1")
					.fluentPut("emailState", "0").fluentPut("sex", "").fluentPut("birthday", "").fluentPut("address", "")
					.fluentPut("cityId", "").fluentPut("follows", new JSONArray());
			users.add(user);
			r.store.table("thirdAccounts").add(new JSONObject().fluentPut("type", type).fluentPut("openId", openId)
					.fluentPut("userId", userId));
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		r.store.table("tokens").add(new JSONObject().fluentPut("token", token).fluentPut("userId", user.getString("userId")));
		return new JSONObject().fluentPut("userId", user.getString("userId")).fluentPut("token", token)
				.fluentPut("userState", user.getString("userState")).fluentPut("userNick", user.getString("nick"))
				.fluentPut("headImg", user.getString("headImg"));
	}
}

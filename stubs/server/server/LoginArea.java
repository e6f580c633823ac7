/*
 * Stand-in for the app's own server: sign-in with a QQ, WeChat or Weibo account, and linking such
 * accounts to the signed-in user. The first sign-in of an account creates its user; later ones
 * sign that user in. Seed: server/seed/logins.json (the links between third-party accounts and
 * users).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class LoginArea implements Area {

	private static final String[] DEFAULT_NICKS = {"", "QQ用户", "微信用户", "微博用户"};
	/** The account fields of each type ("1" QQ, "2" WeChat, "3" Weibo), as in qqDataId. */
	static final String[] KEYS = {"", "qq", "weixin", "weibo"};

	@Override
	public String seed() {
		return "logins";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.user.third_login", LoginArea::thirdLogin);
		handlers.put("api.open.user.bind_third", LoginArea::bindThird);
		handlers.put("api.open.user.unbind_third", LoginArea::unbindThird);
	}

	/**
	 * type ("1" QQ, "2" WeChat, "3" Weibo), openId, accessToken (WeChat: the authorization code,
	 * which stands for the account here), nickname; answers like api.open.user.login.
	 */
	private static Object thirdLogin(Request r) {
		String type = r.param("type");
		String openId = openId(r);
		JSONObject link = link(r, type, openId);
		JSONObject user = link == null ? null : r.store.row("users", "userId", link.getString("userId"));
		if (user == null) {
			String nick = r.param("nickname").isEmpty() ? DEFAULT_NICKS[Integer.parseInt(type)] : r.param("nickname");
			user = UserArea.newUser(r, "", nick);
			r.store.table("thirdAccounts").add(new JSONObject().fluentPut("type", type).fluentPut("openId", openId)
					.fluentPut("userId", user.getString("userId")).fluentPut("nick", nick));
		}
		return UserArea.signIn(r, user);
	}

	/** Links the account (as for third_login) to the signed-in user, in place of its link of that type. */
	private static Object bindThird(Request r) {
		String type = r.param("type");
		String openId = openId(r);
		JSONObject link = link(r, type, openId);
		if (link != null && !r.userId().equals(link.getString("userId"))) {
			throw new ApiError("2003", "该账号已关联其他用户", "account linked to user " + link.getString("userId"));
		}
		r.store.table("thirdAccounts").removeIf(row -> type.equals(((JSONObject) row).getString("type"))
				&& r.userId().equals(((JSONObject) row).getString("userId")));
		String nick = r.param("nickname").isEmpty() ? DEFAULT_NICKS[Integer.parseInt(type)] : r.param("nickname");
		r.store.table("thirdAccounts").add(new JSONObject().fluentPut("type", type).fluentPut("openId", openId)
				.fluentPut("userId", r.userId()).fluentPut("nick", nick));
		return UserArea.answer(r.user, r.param("token"));
	}

	/** type and openId of a link of the signed-in user; removes it. */
	private static Object unbindThird(Request r) {
		JSONObject link = link(r, r.param("type"), r.param("openId"));
		if (link == null || !r.userId().equals(link.getString("userId"))) {
			throw new ApiError("2005", "该账号未关联", "no such link of user " + r.userId());
		}
		r.store.table("thirdAccounts").remove(link);
		return "";
	}

	/** openId, or for WeChat the authorization code; checked with type. */
	private static String openId(Request r) {
		String type = r.param("type");
		String openId = r.param("openId").isEmpty() ? r.param("accessToken") : r.param("openId");
		if (!type.matches("[123]") || openId.isEmpty()) {
			throw new ApiError("2002", "授权失败，请重试", "type " + type + ", openId or code missing");
		}
		return openId;
	}

	private static JSONObject link(Request r, String type, String openId) {
		for (JSONObject link : r.store.rows("thirdAccounts", "openId", openId)) {
			if (type.equals(link.getString("type"))) {
				return link;
			}
		}
		return null;
	}
}

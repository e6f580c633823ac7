/*
 * Stand-in for the app's own server: login, user details, account. Seed:
 * server/seed/users.json. Login issues a token that the "v" "2" calls present.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

class UserArea implements Area {

	@Override
	public String seed() {
		return "users";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.user.login", UserArea::login);
		handlers.put("api.open.user.getdetails", UserArea::details);
		handlers.put("1305", UserArea::accountMsg);
	}

	/**
	 * account (type "0" email, "1" mobile) and pwd; answers the user and a new token. Type "2" is
	 * the one-key login: pwd is the token the carrier gave for the device's number ("number.nonce"
	 * from the Shanyan stand-in), and a number without a user gets a new one.
	 */
	private static Object login(Request r) {
		if ("2".equals(r.param("type"))) {
			String mobile = r.param("pwd").split("\\.")[0];
			if (!mobile.matches("1\\d{10}")) {
				throw new ApiError("2006", "本机号码一键登录失败，请使用其他方式登录", "the token names no number");
			}
			JSONObject user = r.store.row("users", "mobile", mobile);
			return signIn(r, user != null ? user : newUser(r, mobile, "用户" + mobile.substring(7)));
		}
		JSONObject user = r.store.row("users", "1".equals(r.param("type")) ? "mobile" : "email", r.param("account"));
		if (user == null || !user.getString("password").equals(r.param("pwd"))) {
			throw new ApiError("2001", "账号或密码错误", "no user with this account and password");
		}
		return signIn(r, user);
	}

	/** Issues a new token for the user; answers as a login does. */
	static JSONObject signIn(Request r, JSONObject user) {
		String token = UUID.randomUUID().toString().replace("-", "");
		r.store.table("tokens").add(new JSONObject().fluentPut("token", token).fluentPut("userId", user.getString("userId")));
		return answer(user, token);
	}

	/** The answer of a login: the user with its token. */
	static JSONObject answer(JSONObject user, String token) {
		return new JSONObject().fluentPut("userId", user.getString("userId")).fluentPut("token", token)
				.fluentPut("userState", user.getString("userState")).fluentPut("userNick", user.getString("nick"))
				.fluentPut("headImg", user.getString("headImg"));
	}

	/** Adds a user without password or email. */
	static JSONObject newUser(Request r, String mobile, String nick) {
		JSONArray users = r.store.table("users");
		JSONObject user = new JSONObject().fluentPut("userId", String.valueOf(10001 + users.size())).fluentPut("email", "")
				.fluentPut("mobile", mobile).fluentPut("password", "").fluentPut("nick", nick).fluentPut("headImg", "")
				.fluentPut("userState", "1").fluentPut("emailState", "0").fluentPut("sex", "").fluentPut("birthday", "")
				.fluentPut("address", "").fluentPut("cityId", "").fluentPut("follows", new JSONArray());
		users.add(user);
		return user;
	}

	/** The user with the counts of the lists the Me tab opens, and the user's orders as 我的订单 lists them. */
	private static Object details(Request r) {
		JSONObject user = r.user;
		JSONObject organizer = r.store.row("organizers", "userId", r.userId());
		JSONArray orders = new JSONArray();
		for (Object row : OrderArea.list(r, "")) {
			JSONObject order = (JSONObject) row;
			orders.add(new JSONObject().fluentPut("partyTitle", order.getString("partyName"))
					.fluentPut("partyTime", order.getString("partyDate")).fluentPut("posterImage", order.getString("partyImage"))
					.fluentPut("payStateDesc", order.getString("partyState")).fluentPut("orderDetailUrl", order.getString("userUrl")));
		}
		return new JSONObject().fluentPut("user_id", r.userId()).fluentPut("user_state", user.getString("userState"))
				.fluentPut("user_login_email", user.getString("email")).fluentPut("user_email_state", user.getString("emailState"))
				.fluentPut("head_img", user.getString("headImg")).fluentPut("user_head_big", user.getString("headImg"))
				.fluentPut("user_login_mobile", user.getString("mobile")).fluentPut("user_bind_mobile", user.getString("mobile"))
				.fluentPut("user_nick", user.getString("nick")).fluentPut("user_sex", user.getString("sex"))
				.fluentPut("user_birthday", user.getString("birthday")).fluentPut("user_address", user.getString("address"))
				.fluentPut("user_city_id", user.getString("cityId"))
				.fluentPut("audit_status", organizer == null ? "0" : organizer.getString("authState"))
				.fluentPut("apply_type", organizer == null ? "" : organizer.getString("authType"))
				.fluentPut("joinVoucher", String.valueOf(orders.size()))
				.fluentPut("noPayVoucher", String.valueOf(OrderArea.list(r, "0").size()))
				.fluentPut("confirmVoucher", String.valueOf(OrderArea.list(r, "1").size()))
				.fluentPut("completedVoucher", String.valueOf(OrderArea.list(r, "2").size()))
				.fluentPut("focusCount", String.valueOf(user.getJSONArray("follows").size()))
				.fluentPut("favoriteCount", String.valueOf(r.store.rows("collects", "userId", r.userId()).size()))
				.fluentPut("couponCount", String.valueOf(r.store.rows("coupons", "userId", r.userId()).size()))
				.fluentPut("coupon_url", r.baseUrl + "web/coupon/" + PartyArea.id36(r.userId())).fluentPut("policyCount", "0")
				.fluentPut("payOrderHeadList", orders).fluentPut("isPlus", "0").fluentPut("plusUrl", "");
	}

	/** The account; its QQ, WeChat and Weibo links come from the thirdAccounts table. */
	private static Object accountMsg(Request r) {
		JSONObject user = r.user;
		JSONObject msg = new JSONObject().fluentPut("headImg", user.getString("headImg")).fluentPut("userPlusType", "0")
				.fluentPut("loginEmail", user.getString("email")).fluentPut("emailState", user.getString("emailState"))
				.fluentPut("emailLoginUrl", "2".equals(user.getString("emailState"))
						? "http://mail." + user.getString("email").replaceAll(".*@", "") + "/" : "")
				.fluentPut("loginMobile", user.getString("mobile"))
				.fluentPut("isPass", user.getString("password").isEmpty() ? "0" : "1")
				.fluentPut("upKey", user.getString("password").isEmpty() ? AccountArea.upKey(user) : "")
				.fluentPut("weixinDataId", "").fluentPut("weixinName", "").fluentPut("qqDataId", "").fluentPut("qqName", "")
				.fluentPut("weiboDataId", "").fluentPut("weiboName", "")
				.fluentPut("shopUrl", r.baseUrl + "web/shop/" + PartyArea.id36(r.userId()));
		for (JSONObject link : r.store.rows("thirdAccounts", "userId", r.userId())) {
			String key = LoginArea.KEYS[Integer.parseInt(link.getString("type"))];
			msg.fluentPut(key + "DataId", link.getString("openId")).fluentPut(key + "Name", link.getString("nick"));
		}
		return msg;
	}
}

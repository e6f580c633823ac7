/*
 * Stand-in for the app's own server: account security (SMS verification codes, registering with
 * one, a forgotten or changed password, the login e-mail and its verification mail, binding the
 * phone, cancelling the account), the user's avatar, the organizer's shop details, feedback, the
 * withdrawal account and the banks to choose for it, and logging in to the web version by QR code. Seed:
 * server/seed/account.json (the web logins waiting for a scan, banks).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

class AccountArea implements Area {

	/** A number gets one code a minute. */
	private static final long RESEND_MILLIS = 60_000;

	private static final Random RANDOM = new Random();

	@Override
	public String seed() {
		return "account";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.sms.send_verify_code", AccountArea::sendCode);
		handlers.put("api.open.user.cancel_account", AccountArea::cancelAccount);
		handlers.put("api.open.account.bind_card", AccountArea::bindCard);
		handlers.put("api.open.account.bank_list", r -> PartyArea.object("bankList", r.store.table("banks")));
		handlers.put("api.open.user.qr_login", AccountArea::qrLogin);
		handlers.put("api.open.user.register", AccountArea::register);
		handlers.put("api.open.user.find_password", AccountArea::findPassword);
		handlers.put("api.open.user.update_password", AccountArea::updatePassword);
		handlers.put("api.open.user.change_email", AccountArea::changeEmail);
		handlers.put("api.open.user.send_verify_mail", AccountArea::sendVerifyMail);
		handlers.put("api.open.user.bind_mobile", AccountArea::bindMobile);
		handlers.put("1343", AccountArea::saveShop);
		handlers.put("api.open.user.update_head", AccountArea::saveHead);
		handlers.put("api.open.user.feedback", AccountArea::feedback);
	}

	/**
	 * type ("1" registers and "6" binds a new number, "2" finds the password of a number's account;
	 * the others, such as "5", "7", "8", check the account's own number) and mobile; keeps the
	 * six-digit code the SMS carries.
	 */
	private static Object sendCode(Request r) {
		String mobile = r.param("mobile");
		String type = r.param("type");
		if (!mobile.matches("1\\d{10}")) {
			throw new ApiError("4001", "请输入正确的手机号", "mobile " + mobile);
		}
		if ("1".equals(type) || "6".equals(type)) {
			if (r.store.row("users", "mobile", mobile) != null) {
				throw new ApiError("4002", "1".equals(type) ? "该手机号已注册" : "该手机号已绑定其他账号", "mobile " + mobile + " is taken");
			}
		} else if ("2".equals(type)) {
			if (r.store.row("users", "mobile", mobile) == null) {
				throw new ApiError("4005", "该手机号未注册", "no user with mobile " + mobile);
			}
		} else if (r.user == null || !mobile.equals(r.user.getString("mobile"))) {
			throw new ApiError("4003", "手机号与账号绑定的手机号不一致", "mobile " + mobile + " is not the account's");
		}
		long now = System.currentTimeMillis();
		for (JSONObject sent : r.store.rows("verifyCodes", "mobile", mobile)) {
			if (now - sent.getLongValue("sentAt") < RESEND_MILLIS) {
				throw new ApiError("4004", "验证码已发送，请稍后再试", "last code to " + mobile + " is under a minute old");
			}
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		r.store.table("verifyCodes").add(new JSONObject().fluentPut("mobile", mobile).fluentPut("type", type)
				.fluentPut("code", code).fluentPut("sentAt", now));
		System.out.println("[server] SMS to " + mobile + ": " + code);
		return new JSONObject();
	}

	/** Clears the signed-in account: its sign-ins, links, sign-ups and the ways to sign in. */
	private static Object cancelAccount(Request r) {
		String userId = r.userId();
		for (String table : new String[] {"tokens", "thirdAccounts", "joins"}) {
			r.store.table(table).removeIf(row -> userId.equals(((JSONObject) row).getString("userId")));
		}
		r.user.fluentPut("email", "").fluentPut("mobile", "").fluentPut("password", "");
		return "";
	}

	/** cardType ("1" bank card, "2" Alipay), cardHolder, cardNumber: the user's account of that type. */
	private static Object bindCard(Request r) {
		String cardType = r.param("cardType");
		if (!cardType.matches("[12]") || r.param("cardNumber").isEmpty()) {
			throw new ApiError("4201", "请输入提现账户", "cardType " + cardType + ", cardNumber missing");
		}
		r.store.table("withdrawCards").removeIf(row -> r.userId().equals(((JSONObject) row).getString("userId"))
				&& cardType.equals(((JSONObject) row).getString("cardType")));
		r.store.table("withdrawCards").add(new JSONObject().fluentPut("userId", r.userId()).fluentPut("cardType", cardType)
				.fluentPut("cardHolder", r.param("cardHolder")).fluentPut("cardNumber", r.param("cardNumber")));
		return "";
	}

	/**
	 * content (the QR code of a web login) and state: "0" signs the web page in as the user, "3"
	 * turns it down; only a waiting login ("1") can be signed in.
	 */
	private static Object qrLogin(Request r) {
		JSONObject login = r.store.row("webLogins", "content", r.param("content"));
		boolean waiting = login != null && "1".equals(login.getString("state"));
		if ("3".equals(r.param("state"))) {
			if (waiting) {
				login.put("state", "3");
			}
			return "";
		}
		if (!"0".equals(r.param("state")) || !waiting) {
			throw new ApiError("4101", "二维码已失效，请刷新网页后重新扫码", "no waiting web login " + r.param("content"));
		}
		login.fluentPut("state", "0").fluentPut("userId", r.userId());
		return "";
	}

	/** The code sent to the number for the type, when the call's code is it: used up; else a refusal. */
	private static void useCode(Request r, String mobile, String type) {
		for (JSONObject sent : r.store.rows("verifyCodes", "mobile", mobile)) {
			if (type.equals(sent.getString("type")) && sent.getString("code").equals(r.param("code"))) {
				r.store.table("verifyCodes").remove(sent);
				return;
			}
		}
		throw new ApiError("4006", "验证码错误", "no code " + r.param("code") + " of type " + type + " sent to " + mobile);
	}

	/** pwd, when it is 6 to 16 characters; else a refusal. */
	private static String password(Request r) {
		if (!r.param("pwd").matches(".{6,16}")) {
			throw new ApiError("4007", "密码为6-16位", "pwd of " + r.param("pwd").length());
		}
		return r.param("pwd");
	}

	/** mobile, code (type "1") and pwd: a new user of the number, signed in as by a login. */
	private static Object register(Request r) {
		String mobile = r.param("mobile");
		if (r.store.row("users", "mobile", mobile) != null) {
			throw new ApiError("4002", "该手机号已注册", "mobile " + mobile + " is taken");
		}
		String pwd = password(r);
		useCode(r, mobile, "1");
		return UserArea.signIn(r, UserArea.newUser(r, mobile, "用户" + mobile.substring(7)).fluentPut("password", pwd));
	}

	/** mobile, code (type "2") and pwd: the new password of the number's account. */
	private static Object findPassword(Request r) {
		JSONObject user = r.store.row("users", "mobile", r.param("mobile"));
		if (user == null) {
			throw new ApiError("4005", "该手机号未注册", "no user with mobile " + r.param("mobile"));
		}
		String pwd = password(r);
		useCode(r, r.param("mobile"), "2");
		user.put("password", pwd);
		return "";
	}

	/** old and pwd: the signed-in user's new password; old is the password, or upKey for an account without one. */
	private static Object updatePassword(Request r) {
		String old = r.user.getString("password").isEmpty() ? r.user.getString("upKey") : r.user.getString("password");
		if (old == null || !old.equals(r.param("old"))) {
			throw new ApiError("4008", "原密码错误", "old password does not match");
		}
		r.user.put("password", password(r));
		return "";
	}

	/** The key the account page gives an account without a password to set one with. */
	static String upKey(JSONObject user) {
		if (user.getString("upKey") == null) {
			user.put("upKey", UUID.randomUUID().toString());
		}
		return user.getString("upKey");
	}

	/** email: the signed-in user's new login e-mail, in verification ("2"), and its verification mail. */
	private static Object changeEmail(Request r) {
		String email = r.param("email").trim();
		if (!email.matches("[\\w.\\-]+@[\\w.\\-]+\\.[a-zA-Z]+")) {
			throw new ApiError("4009", "请输入正确的邮箱", "email " + email);
		}
		JSONObject owner = r.store.row("users", "email", email);
		if (owner != null && owner != r.user) {
			throw new ApiError("4010", "该邮箱已绑定其他账号", "email " + email + " is taken");
		}
		r.user.fluentPut("email", email).fluentPut("emailState", "2").fluentPut("verifyMailSentAt", System.currentTimeMillis());
		return "";
	}

	/** email, the user's e-mail in verification: its verification mail is sent (marked with the time). */
	private static Object sendVerifyMail(Request r) {
		if (!"2".equals(r.user.getString("emailState")) || !r.user.getString("email").equals(r.param("email"))) {
			throw new ApiError("4011", "该邮箱无需验证", "email " + r.param("email") + " is not in verification");
		}
		r.user.put("verifyMailSentAt", System.currentTimeMillis());
		return "";
	}

	/**
	 * type and its code: "5" checks the account's number before a new one is bound, "6" binds mobile
	 * (after that check when the account has a number), "7" unbinds the number.
	 */
	private static Object bindMobile(Request r) {
		String type = r.param("type");
		String own = r.user.getString("mobile");
		if (!type.matches("[567]")) {
			throw new ApiError("4012", "不支持的操作", "type " + type);
		}
		if ("6".equals(type) && !own.isEmpty() && !r.user.getBooleanValue("mobileChecked")) {
			throw new ApiError("4013", "请先验证原手机号", "user " + r.userId() + " has a number");
		}
		useCode(r, "6".equals(type) ? r.param("mobile") : own, type);
		r.user.put("mobileChecked", "5".equals(type));
		if (!"5".equals(type)) {
			r.user.put("mobile", "6".equals(type) ? r.param("mobile") : "");
		}
		return "";
	}

	/** shopName (1 to 20 characters) and shopDesc of the user's shop; enable_success "1". */
	private static Object saveShop(Request r) {
		String name = r.param("shopName").trim();
		if (name.isEmpty() || name.length() > 20) {
			throw new ApiError("4301", "主办方名称为1到20个字", "shopName of " + name.length());
		}
		OrganizerArea.organizer(r).fluentPut("shopName", name).fluentPut("shopDesc", r.param("shopDesc").trim());
		return new JSONObject().fluentPut("enable_success", "1");
	}

	/** headImg, an uploaded image's path (or an address): the user's avatar, by its address. */
	private static Object saveHead(Request r) {
		r.user.put("headImg", r.address(r.param("headImg")));
		return "";
	}

	/** content: kept with the user who sends it (signed in or not). */
	private static Object feedback(Request r) {
		String content = r.param("content").trim();
		if (content.isEmpty()) {
			throw new ApiError("4401", "请输入反馈内容", "content empty");
		}
		r.store.table("feedbacks").add(new JSONObject().fluentPut("userId", r.user == null ? "" : r.userId()).fluentPut("content", content));
		return "";
	}
}

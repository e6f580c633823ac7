/*
 * Stand-in for the app's own server: account security (SMS verification codes, cancelling the
 * account), the withdrawal account and the banks to choose for it, and logging in to the web
 * version by QR code. Seed: server/seed/account.json (the web logins waiting for a scan, banks).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Random;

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
	}

	/**
	 * type ("6" binds a new number; the others, such as "5", "7", "8", check the account's own
	 * number) and mobile; keeps the six-digit code the SMS carries.
	 */
	private static Object sendCode(Request r) {
		String mobile = r.param("mobile");
		if (!mobile.matches("1\\d{10}")) {
			throw new ApiError("4001", "请输入正确的手机号", "mobile " + mobile);
		}
		if ("6".equals(r.param("type"))) {
			if (r.store.row("users", "mobile", mobile) != null) {
				throw new ApiError("4002", "该手机号已绑定其他账号", "mobile " + mobile + " is taken");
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
		r.store.table("verifyCodes").add(new JSONObject().fluentPut("mobile", mobile).fluentPut("type", r.param("type"))
				.fluentPut("code", String.format("%06d", RANDOM.nextInt(1000000))).fluentPut("sentAt", now));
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
}

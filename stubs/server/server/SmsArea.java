/*
 * Stand-in for the app's own server: SMS marketing (balance, auto-notice switches, recipients,
 * sending, the balance log, templates) and the shop's pending audits. Seed: server/seed/sms.json.
 * The balance is the organizer's smsQuantity; sending takes recipients × messages from it.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SmsArea implements Area {

	/** Characters in one message. */
	private static final int FIXED_SIZE = 70;
	private static final int PAGE_SIZE = 10;
	/** The auto notices by SmsMarketingEntity field, with their type codes. */
	private static final String[][] SWITCHES = {{"joinSuccess", "1"}, {"nopayOrder", "3"}, {"auit", "6"},
			{"partyJourney", "2"}, {"partyFinish", "4"}};

	@Override
	public String seed() {
		return "sms";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.user.sms_balance", r -> String.valueOf(balance(r)));
		handlers.put("api.open.user.sms_marketing", SmsArea::marketing);
		handlers.put("api.open.user.sms_switch", SmsArea::saveSwitch);
		handlers.put("api.open.user.sms_package_log", SmsArea::packageLog);
		handlers.put("api.open.user.sms_party_list", SmsArea::parties);
		handlers.put("api.open.user.sms_group_list", r -> page(r, groups(r)));
		handlers.put("api.open.user.sms_mobiles", SmsArea::mobiles);
		handlers.put("api.open.user.sms_send", SmsArea::send);
		handlers.put("api.open.user.sms_templates", r -> PartyArea.object("list", r.store.rows("smsTemplates", "type", r.param("type"))));
		handlers.put("api.open.user.shop_audit", SmsArea::shopAudit);
	}

	static int balance(Request r) {
		JSONObject organizer = r.store.row("organizers", "userId", r.userId());
		return organizer == null ? 0 : organizer.getIntValue("smsQuantity");
	}

	private static int timed(Request r) {
		JSONObject timed = r.store.row("smsTimed", "userId", r.userId());
		return timed == null ? 0 : Math.min(timed.getIntValue("count"), balance(r));
	}

	private static Object marketing(Request r) {
		int all = balance(r);
		int bought = 0;
		for (JSONObject record : r.store.rows("smsRecords", "userId", r.userId())) {
			bought += "2".equals(record.getString("log_type")) ? record.getIntValue("sms_num") : 0;
		}
		JSONObject entity = new JSONObject().fluentPut("allSmsCount", all).fluentPut("smsCount", all - timed(r))
				.fluentPut("percent", bought == 0 ? 100 : all * 100 / bought);
		for (String[] notice : SWITCHES) {
			JSONObject row = switchRow(r, notice[1]);
			entity.put(notice[0] + "Switch", row == null ? "0" : row.getString("is_open"));
			entity.put(notice[0] + "Count", row == null ? 0 : row.getIntValue("count"));
		}
		return entity;
	}

	private static JSONObject switchRow(Request r, String type) {
		for (JSONObject row : r.store.rows("smsSwitches", "userId", r.userId())) {
			if (type.equals(row.getString("type"))) {
				return row;
			}
		}
		return null;
	}

	/** Opening needs a balance; the answer's isSave is the switch's state afterwards. */
	private static Object saveSwitch(Request r) {
		JSONObject row = switchRow(r, r.param("type"));
		boolean open = "1".equals(r.param("is_open"));
		if (!open || balance(r) > 0) {
			if (row == null) {
				row = new JSONObject().fluentPut("userId", r.userId()).fluentPut("type", r.param("type")).fluentPut("count", 0);
				r.store.table("smsSwitches").add(row);
			}
			row.put("is_open", open ? "1" : "0");
		}
		return new JSONObject().fluentPut("isSave", row == null ? "0" : row.getString("is_open"))
				.fluentPut("smsCount", String.valueOf(balance(r))).toJSONString();
	}

	private static Object packageLog(Request r) {
		List<JSONObject> records = r.store.rows("smsRecords", "userId", r.userId());
		Collections.reverse(records);
		JSONArray list = new JSONArray();
		String applyDate = "";
		for (JSONObject record : records) {
			boolean send = "1".equals(record.getString("log_type"));
			applyDate = applyDate.isEmpty() && !send ? record.getString("date") : applyDate;
			list.add(((JSONObject) record.clone()).fluentPut("sms_num", (send ? "-" : "+") + record.getString("sms_num"))
					.fluentPut("audit_type", send ? "已发送" : "").fluentPut("audit_type_number", send ? "1" : ""));
		}
		JSONObject marketing = (JSONObject) marketing(r);
		return new JSONObject().fluentPut("smsAmount", String.valueOf(balance(r))).fluentPut("applyDate", applyDate)
				.fluentPut("amountChange", String.valueOf(records.size()))
				.fluentPut("smsWarn", marketing.getIntValue("percent") < 10 ? "短信余额不足10%，请及时充值" : "")
				.fluentPut("limitedTimeCount", String.valueOf(timed(r))).fluentPut("list", list).toJSONString();
	}

	/** The user's parties, each with its number of sign-ups. */
	private static Object parties(Request r) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject party : r.store.rows("parties", "organizerId", r.userId())) {
			rows.add(new JSONObject().fluentPut("id36", PartyArea.id36(party.getString("infoId")))
					.fluentPut("title", party.getString("title"))
					.fluentPut("join", r.store.rows("joins", "infoId", party.getString("infoId")).size()));
		}
		return page(r, rows);
	}

	private static List<JSONObject> groups(Request r) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject group : r.store.rows("smsGroups", "userId", r.userId())) {
			rows.add(new JSONObject().fluentPut("id", group.getString("id")).fluentPut("name", group.getString("name"))
					.fluentPut("clientNum", group.getJSONArray("mobiles").size()));
		}
		return rows;
	}

	private static JSONObject page(Request r, List<JSONObject> rows) {
		return MineArea.page(r, rows, PAGE_SIZE);
	}

	/** The chosen recipients, as the message page needs them; smsData names them for sms_send. */
	private static Object mobiles(Request r) {
		String smsData = "info:" + r.param("info_ids") + ";group:" + r.param("group_ids") + ";user:" + r.param("user_ids");
		Map<String, String> recipients = recipients(r, smsData);
		int people = 0;
		for (String infoId : list(r.param("info_ids"))) {
			people += r.store.rows("joins", "infoId", infoId).size();
		}
		for (String groupId : list(r.param("group_ids"))) {
			JSONObject group = r.store.row("smsGroups", "id", groupId);
			people += group == null ? 0 : group.getJSONArray("mobiles").size();
		}
		people += list(r.param("user_ids")).size();
		String count = String.valueOf(recipients.size());
		return new JSONObject().fluentPut("smsData", smsData).fluentPut("phoneNum", count).fluentPut("distinctNum", count)
				.fluentPut("mobileTotal", String.valueOf(people)).fluentPut("sms_quantity", String.valueOf(balance(r)))
				.fluentPut("sms_fixed_size", String.valueOf(FIXED_SIZE)).fluentPut("sms_fixed_prompt", "【hdb】")
				.fluentPut("sms_total_size", "300").fluentPut("sendType", "1").toJSONString();
	}

	/**
	 * Mobile → name of everyone smsData names ("info:ids;group:ids;user:ids", or "all" for the
	 * sign-ups of all the user's parties); a mobile counts once.
	 */
	private static Map<String, String> recipients(Request r, String smsData) {
		Map<String, String> recipients = new LinkedHashMap<>();
		List<String> infoIds = new ArrayList<>();
		if ("all".equals(smsData)) {
			for (JSONObject party : r.store.rows("parties", "organizerId", r.userId())) {
				infoIds.add(party.getString("infoId"));
			}
		}
		for (String part : smsData.split(";")) {
			String[] pair = part.split(":", 2);
			for (String id : pair.length < 2 ? new ArrayList<String>() : list(pair[1])) {
				if ("info".equals(pair[0])) {
					infoIds.add(id);
				} else if ("group".equals(pair[0])) {
					JSONObject group = r.store.row("smsGroups", "id", id);
					for (Object mobile : group == null ? new JSONArray() : group.getJSONArray("mobiles")) {
						recipients.putIfAbsent((String) mobile, group.getString("name"));
					}
				} else {
					addUser(r, recipients, id);
				}
			}
		}
		for (String infoId : infoIds) {
			for (JSONObject join : r.store.rows("joins", "infoId", infoId)) {
				addUser(r, recipients, join.getString("userId"));
			}
		}
		return recipients;
	}

	private static void addUser(Request r, Map<String, String> recipients, String userId) {
		JSONObject user = r.store.row("users", "userId", userId);
		if (user != null && !user.getString("mobile").isEmpty()) {
			recipients.putIfAbsent(user.getString("mobile"), user.getString("nick"));
		}
	}

	private static List<String> list(String ids) {
		List<String> list = new ArrayList<>();
		for (String id : ids.split(",")) {
			if (!id.trim().isEmpty()) {
				list.add(id.trim());
			}
		}
		return list;
	}

	/** Sends to every recipient: recipients × messages come off the balance, and the send is logged. */
	private static Object send(Request r) {
		String content = r.param("content").trim();
		String smsData = r.param("sms_data").isEmpty() ? "info:" + r.param("info_id") : r.param("sms_data");
		Map<String, String> recipients = recipients(r, smsData);
		if (content.isEmpty()) {
			throw new ApiError("2001", "请输入短信内容", "content blank");
		}
		if (recipients.isEmpty()) {
			throw new ApiError("2002", "没有可以发送的手机号", "no recipients");
		}
		int cost = recipients.size() * ((content.length() + FIXED_SIZE - 1) / FIXED_SIZE);
		if (balance(r) < cost) {
			throw new ApiError("2003", "短信余额不足，请购买短信包", "balance " + balance(r) + " < " + cost);
		}
		JSONObject organizer = r.store.row("organizers", "userId", r.userId());
		organizer.put("smsQuantity", String.valueOf(balance(r) - cost));
		String batchId = String.valueOf(70001 + r.store.table("smsRecords").size());
		r.store.table("smsRecords").add(new JSONObject().fluentPut("userId", r.userId()).fluentPut("batchId", batchId)
				.fluentPut("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).fluentPut("title", "群发短信")
				.fluentPut("sms_num", String.valueOf(cost)).fluentPut("desc", content).fluentPut("log_type", "1"));
		for (Map.Entry<String, String> recipient : recipients.entrySet()) {
			String mobile = recipient.getKey();
			r.store.table("smsLogs").add(new JSONObject().fluentPut("userId", r.userId()).fluentPut("smsBatchId", batchId)
					.fluentPut("nick", recipient.getValue()).fluentPut("mobile", mobile.substring(0, 3) + "****"
							+ mobile.substring(mobile.length() - 4)));
		}
		return "短信已发送#共" + recipients.size() + "人，使用" + cost + "条短信";
	}

	private static Object shopAudit(Request r) {
		List<JSONObject> audits = r.store.rows("shopAudits", "userId", r.userId());
		return PartyArea.object("list", audits).fluentPut("auditState", audits.isEmpty() ? "0" : "1")
				.fluentPut("auditId", audits.isEmpty() ? "" : audits.get(0).getString("auditId"));
	}
}

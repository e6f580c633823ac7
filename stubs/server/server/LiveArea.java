/*
 * Stand-in for the app's own server: the live rooms (clipboard live codes, the NIM token to enter
 * a room) and the other calls of ClipboardUtil (red dots, unread counts, a party's audit/refund/join
 * counts, the service consultant, confirm submissions). Seed: server/seed/live.json.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class LiveArea implements Area {

	@Override
	public String seed() {
		return "live";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("10001", LiveArea::liveToken);
		handlers.put("api.open.live.show_live_room", LiveArea::liveRoom);
		handlers.put("api.open.user.red_dot", r -> redDot(r, r.param("module")).getString("count"));
		handlers.put("api.open.user.read_count", LiveArea::readChannel);
		handlers.put("1312", LiveArea::partyCounts);
		handlers.put("api.open.managerinfo.service_consultant", LiveArea::consultant);
		handlers.put("api.open.user.confirm", r -> submit(r, "confirms", "id", "type"));
	}

	/** The live room of a clipboard code (code1, code2): its link state and party. */
	private static Object liveRoom(Request r) {
		for (Object row : r.store.table("liveCodes")) {
			JSONObject code = (JSONObject) row;
			if (code.getString("code1").equals(r.param("code1")) && code.getString("code2").equals(r.param("code2"))) {
				JSONObject live = r.store.row("lives", "infoId", code.getString("infoId"));
				JSONObject party = r.store.row("parties", "infoId", live.getString("infoId"));
				return new JSONObject().fluentPut("linkState", live.getString("linkState"))
						.fluentPut("errorTip", live.getString("errorTip")).fluentPut("partyUrl", PartyArea.detailUrl(r, party))
						.fluentPut("infoId36", PartyArea.id36(live.getString("infoId")));
			}
		}
		throw new ApiError("4001", "口令已失效", "no live code " + r.param("code1") + "|" + r.param("code2"));
	}

	/**
	 * The NIM token of the user for the live of a party (infoId36). A full room ("online" holds
	 * "onlineLimit" users) lets in only those already in it; the organizer's role is "1".
	 */
	private static Object liveToken(Request r) {
		String infoId = String.valueOf(Long.parseLong(r.param("infoId36"), 36));
		JSONObject live = r.store.row("lives", "infoId", infoId);
		if (live == null) {
			throw new ApiError("4002", "直播不存在或已删除", "no live of party " + infoId);
		}
		JSONObject party = r.store.row("parties", "infoId", infoId);
		JSONArray online = live.getJSONArray("online");
		String state = live.getString("liveState");
		String cause = live.getString("cause");
		if (!online.contains(r.userId())) {
			if (online.size() >= live.getIntValue("onlineLimit")) {
				state = "已上限";
				cause = "直播间人数已满，请稍后再来";
			} else {
				online.add(r.userId());
			}
		}
		return new JSONObject().fluentPut("token", "nim-" + r.userId() + "-" + infoId).fluentPut("roomId", live.getString("roomId"))
				.fluentPut("liveState", state).fluentPut("cause", cause)
				.fluentPut("liveRole", r.userId().equals(party.getString("organizerId")) ? "1" : "0")
				.fluentPut("partyTitle", party.getString("title"));
	}

	/** The user's red dot of a module; a module without one has count "0". */
	private static JSONObject redDot(Request r, String module) {
		for (JSONObject dot : r.store.rows("redDots", "userId", r.userId())) {
			if (dot.getString("module").equals(module)) {
				return dot;
			}
		}
		JSONObject dot = new JSONObject().fluentPut("userId", r.userId()).fluentPut("module", module).fluentPut("count", "0");
		r.store.table("redDots").add(dot);
		return dot;
	}

	/** The messages of a channel (channelId) are read: its red dot is cleared. */
	private static Object readChannel(Request r) {
		redDot(r, r.param("channelId")).put("count", "0");
		return "0";
	}

	/** Joins waiting for audit, pending refunds and joins of one of the user's parties (infoId). */
	private static Object partyCounts(Request r) {
		int audits = 0;
		int joins = 0;
		for (JSONObject join : r.store.rows("joins", "infoId", r.param("infoId"))) {
			joins++;
			if ("0".equals(join.getString("auditState"))) {
				audits++;
			}
		}
		int refunds = 0;
		for (JSONObject refund : r.store.rows("refunds", "infoId", r.param("infoId"))) {
			if ("0".equals(refund.getString("state"))) {
				refunds++;
			}
		}
		return new JSONObject().fluentPut("auditCount", String.valueOf(audits)).fluentPut("refundCount", String.valueOf(refunds))
				.fluentPut("joinCount", String.valueOf(joins));
	}

	/** The user's service consultant; without one isHasShopWaiter is "0". */
	private static Object consultant(Request r) {
		JSONObject consultant = r.store.row("consultants", "userId", r.userId());
		return consultant != null ? consultant : new JSONObject().fluentPut("isHasShopWaiter", "0");
	}

	/** Keeps a submission (the user and the given parameters) in the table; answers success. */
	private static Object submit(Request r, String table, String... keys) {
		JSONObject row = new JSONObject().fluentPut("userId", r.userId());
		for (String key : keys) {
			row.put(key, r.param(key));
		}
		r.store.table(table).add(row);
		return new JSONObject().fluentPut("state", "1").fluentPut("msg", "提交成功");
	}
}

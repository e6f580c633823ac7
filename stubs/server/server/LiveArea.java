/*
 * Stand-in for the app's own server: the live rooms (clipboard live codes, the NIM token to enter
 * a room) and the other calls of ClipboardUtil (red dots, unread counts, a party's audit/refund/join
 * counts, the service consultant, confirm submissions) and what a live room holds: its speakers, the
 * organizer's picture materials and the items sent to the room. Seed: server/seed/live.json.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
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
		handlers.put("10012", LiveArea::enter);
		handlers.put("10008", LiveArea::setSpeaker);
		handlers.put("10025", LiveArea::uploadMaterial);
		handlers.put("10022", LiveArea::sendMaterials);
		handlers.put("10010", LiveArea::revoke);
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
		JSONObject live = live(r);
		String infoId = live.getString("infoId");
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

	/**
	 * The messages of a channel (channelId) are read: its red dot is cleared; "infoManage" (the
	 * sign-ups of the user's parties) marks their joins seen.
	 */
	private static Object readChannel(Request r) {
		redDot(r, r.param("channelId")).put("count", "0");
		if ("infoManage".equals(r.param("channelId"))) {
			for (JSONObject party : r.store.rows("parties", "organizerId", r.userId())) {
				for (JSONObject join : r.store.rows("joins", "infoId", party.getString("infoId"))) {
					join.put("seen", "1");
				}
			}
		}
		return "0";
	}

	/** Sign-ups waiting for audit, pending refunds and joins not yet seen of one of the user's parties (infoId). */
	private static Object partyCounts(Request r) {
		int joins = 0;
		for (JSONObject join : r.store.rows("joins", "infoId", r.param("infoId"))) {
			joins += "1".equals(join.getString("seen")) ? 0 : 1;
		}
		int refunds = 0;
		for (JSONObject refund : r.store.rows("refunds", "infoId", r.param("infoId"))) {
			if ("0".equals(refund.getString("state"))) {
				refunds++;
			}
		}
		return new JSONObject().fluentPut("auditCount", String.valueOf(ManageArea.pending(r, r.param("infoId")).size()))
				.fluentPut("refundCount", String.valueOf(refunds)).fluentPut("joinCount", String.valueOf(joins));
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

	/** The live of the party infoId36. */
	private static JSONObject live(Request r) {
		String infoId = String.valueOf(Long.parseLong(r.param("infoId36"), 36));
		JSONObject live = r.store.row("lives", "infoId", infoId);
		if (live == null) {
			throw new ApiError("4002", "直播不存在或已删除", "no live of party " + infoId);
		}
		return live;
	}

	/** The user comes into the room (infoId36); a speaker the organizer set takes the speaker's seat. */
	private static Object enter(Request r) {
		JSONObject live = live(r);
		if (!live.getJSONArray("online").contains(r.userId())) {
			live.getJSONArray("online").add(r.userId());
		}
		return room(r, live);
	}

	/** The organizer makes a user of the room (speakerUserId36) a speaker. */
	private static Object setSpeaker(Request r) {
		JSONObject live = live(r);
		OrganizerArea.ownParty(r, live.getString("infoId"));
		String userId = String.valueOf(Long.parseLong(r.param("speakerUserId36"), 36));
		if (!live.getJSONArray("online").contains(userId)) {
			throw new ApiError("4003", "该用户不在直播间", "user " + userId + " not in the room");
		}
		if (!isSpeaker(r, live, userId)) {
			r.store.table("liveSpeakers").add(new JSONObject().fluentPut("infoId", live.getString("infoId")).fluentPut("userId", userId));
		}
		return room(r, live);
	}

	/** The organizer's picture material (imgUrls, a path on this server); answers it, newest first, in liveMaterialList. */
	private static Object uploadMaterial(Request r) {
		JSONObject live = live(r);
		OrganizerArea.ownParty(r, live.getString("infoId"));
		JSONArray materials = r.store.table("liveMaterials");
		String url = r.address(r.param("imgUrls"));
		JSONObject material = new JSONObject().fluentPut("materialId36", Long.toString(70001 + materials.size(), 36))
				.fluentPut("infoId", live.getString("infoId")).fluentPut("imgUrl", url);
		materials.add(material);
		JSONArray list = new JSONArray();
		list.addAll(r.store.rows("liveMaterials", "infoId", live.getString("infoId")));
		Collections.reverse(list);
		return PartyArea.object("liveMaterialList", list);
	}

	/** The organizer sends materials (materialIds36, comma-separated) to the room: each is a sent item. */
	private static Object sendMaterials(Request r) {
		JSONObject live = live(r);
		OrganizerArea.ownParty(r, live.getString("infoId"));
		JSONArray sent = r.store.table("liveSent");
		for (String id : r.param("materialIds36").split(",")) {
			JSONObject material = r.store.row("liveMaterials", "materialId36", id);
			if (material == null || !live.getString("infoId").equals(material.getString("infoId"))) {
				throw new ApiError("4004", "素材不存在", "no material " + id);
			}
			sent.add(new JSONObject().fluentPut("messageId", "M" + (80001 + sent.size())).fluentPut("infoId", live.getString("infoId"))
					.fluentPut("imgUrl", material.getString("imgUrl")));
		}
		return "";
	}

	/** The organizer revokes a sent item (messageId) of the room whose chat room is receiveId. */
	private static Object revoke(Request r) {
		JSONObject live = r.store.row("lives", "roomId", r.param("receiveId"));
		JSONObject item = r.store.row("liveSent", "messageId", r.param("messageId"));
		if (live == null || item == null || !live.getString("infoId").equals(item.getString("infoId"))) {
			throw new ApiError("4005", "消息不存在或已撤回", "no message " + r.param("messageId") + " in room " + r.param("receiveId"));
		}
		OrganizerArea.ownParty(r, live.getString("infoId"));
		r.store.table("liveSent").remove(item);
		return room(r, live);
	}

	private static boolean isSpeaker(Request r, JSONObject live, String userId) {
		for (JSONObject speaker : r.store.rows("liveSpeakers", "infoId", live.getString("infoId"))) {
			if (speaker.getString("userId").equals(userId)) {
				return true;
			}
		}
		return false;
	}

	/** The room: its speakers, the other users in it (the organizer left out) and the items sent, oldest first. */
	private static JSONObject room(Request r, JSONObject live) {
		String organizerId = r.store.row("parties", "infoId", live.getString("infoId")).getString("organizerId");
		JSONArray speakers = new JSONArray();
		JSONArray members = new JSONArray();
		for (Object id : live.getJSONArray("online")) {
			JSONObject user = r.store.row("users", "userId", (String) id);
			JSONObject member = new JSONObject().fluentPut("userId36", PartyArea.id36((String) id)).fluentPut("nick", user.getString("nick"));
			if (isSpeaker(r, live, (String) id)) {
				speakers.add(member);
			} else if (!organizerId.equals(id)) {
				members.add(member);
			}
		}
		JSONArray sent = new JSONArray();
		sent.addAll(r.store.rows("liveSent", "infoId", live.getString("infoId")));
		return new JSONObject().fluentPut("speakerList", speakers).fluentPut("memberList", members).fluentPut("sendList", sent);
	}
}

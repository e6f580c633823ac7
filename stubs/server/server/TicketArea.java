/*
 * Stand-in for the app's own server: ticket checking (check in a ticket code, the checked tickets
 * of a party) and the organizer's search for participants by phone (sign-ups, and the lottery,
 * group-buy and fission joins). An organizer sees and checks the tickets of own parties only.
 * Seed: server/seed/tickets.json.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class TicketArea implements Area {

	private static final int PAGE_SIZE = 10;

	@Override
	public String seed() {
		return "tickets";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.ticket.check_code", TicketArea::checkCode);
		handlers.put("api.open.ticket.checked_list", TicketArea::checkedList);
		handlers.put("api.open.ticket.search_partner", TicketArea::searchPartner);
		handlers.put("api.open.ticket.partner_list", TicketArea::partnerList);
	}

	/**
	 * The ticket of a code (spaces left out): qrcode_state "1" checks it in (is_check "1" only
	 * asks), "2" it was checked before, "3" not the user's party, "4" the join waits for audit.
	 */
	private static Object checkCode(Request r) {
		JSONObject ticket = r.store.row("tickets", "code", r.param("code").replace(" ", ""));
		if (ticket == null) {
			throw new ApiError("4301", "电子票号不存在，请核对后重试", "no ticket " + r.param("code"));
		}
		JSONObject party = r.store.row("parties", "infoId", ticket.getString("infoId"));
		JSONObject answer = new JSONObject().fluentPut("infoId", ticket.getString("infoId"))
				.fluentPut("joinPartyId", ticket.getString("joinPartyId")).fluentPut("isAccept", ticket.getString("isAccept"))
				.fluentPut("join_name", ticket.getString("bigName")).fluentPut("mobile", ticket.getString("mobile"));
		if (!r.userId().equals(party.getString("organizerId"))) {
			return state(answer, "3", "这不是您发布的活动的电子票");
		}
		if ("1".equals(ticket.getString("checked"))) {
			return state(answer, "2", "该电子票已于" + ticket.getString("checkTime") + "验过");
		}
		if (!"1".equals(ticket.getString("isAccept"))) {
			return state(answer, "4", "报名还未审核通过，不能验票");
		}
		if (!"1".equals(r.param("is_check"))) {
			ticket.put("checked", "1");
			ticket.put("checkTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			answer.put("qrcode_entities", PartyArea.object("party", ticket.getString("infoId")));
		}
		return state(answer, "1", "验票成功");
	}

	private static JSONObject state(JSONObject answer, String state, String content) {
		return answer.fluentPut("qrcode_state", state).fluentPut("qrcode_state_content", content);
	}

	/** A party of the user (info_id): its checked and waiting counts, and who is checked in. */
	private static Object checkedList(Request r) {
		JSONObject party = r.store.row("parties", "infoId", r.param("info_id"));
		if (party == null || !r.userId().equals(party.getString("organizerId"))) {
			throw new ApiError("4302", "没有这个活动的验票记录", "not the user's party " + r.param("info_id"));
		}
		int complete = 0;
		int waiting = 0;
		JSONArray checked = new JSONArray();
		for (JSONObject ticket : r.store.rows("tickets", "infoId", r.param("info_id"))) {
			if ("1".equals(ticket.getString("checked"))) {
				complete++;
				checked.add(new JSONObject().fluentPut("join_name", ticket.getString("bigName"))
						.fluentPut("user_logo", ticket.getString("userHead")).fluentPut("pay_item_name", ticket.getString("payItemName"))
						.fluentPut("pay_item_price", ticket.getString("price")));
			} else if ("1".equals(ticket.getString("isAccept"))) {
				waiting++;
			}
		}
		JSONObject record = new JSONObject().fluentPut("info_id", party.getString("infoId"))
				.fluentPut("info_title", party.getString("title")).fluentPut("info_party_image", r.address(party.getString("image")))
				.fluentPut("complete_count", String.valueOf(complete)).fluentPut("unfinished_count", String.valueOf(waiting));
		return new JSONObject().fluentPut("record_list", new JSONArray().fluentAdd(record)).fluentPut("join_list", checked);
	}

	/** The sign-ups of the user's parties whose mobile holds phone, a page of them; isNext "1" while more follow. */
	private static Object searchPartner(Request r) {
		List<JSONObject> found = find(r, "0");
		JSONArray list = new JSONArray();
		for (JSONObject ticket : Request.page(found, r.intParam("page", 1), PAGE_SIZE)) {
			String joinState = !"1".equals(ticket.getString("isAccept")) ? "1" : "1".equals(ticket.getString("checked")) ? "3" : "2";
			list.add(new JSONObject().fluentPut("infoId", ticket.getString("infoId")).fluentPut("joinPartyId", ticket.getString("joinPartyId"))
					.fluentPut("code", ticket.getString("code")).fluentPut("userHead", ticket.getString("userHead"))
					.fluentPut("isPlus", "0").fluentPut("bigName", ticket.getString("bigName")).fluentPut("mobile", ticket.getString("mobile"))
					.fluentPut("payItemName", ticket.getString("payItemName")).fluentPut("payMoney", ticket.getString("price"))
					.fluentPut("joinState", joinState).fluentPut("joinStateStr", joinState.equals("1") ? "待审核" : joinState.equals("3") ? "已完成" : "待验票"));
		}
		return new JSONObject().fluentPut("join_list", list).fluentPut("isNext", Request.nextState(found, r.intParam("page", 1), PAGE_SIZE));
	}

	/**
	 * The joins of a play type (type: "3" lottery, "4" group-buy, "7" fission) in the user's parties
	 * whose mobile holds phone, a page of them; a join of a party that is over is history.
	 */
	private static Object partnerList(Request r) {
		List<JSONObject> found = find(r, r.param("type"));
		JSONArray list = new JSONArray();
		int hasHistory = 0;
		for (JSONObject ticket : Request.page(found, r.intParam("page", 1), PAGE_SIZE)) {
			JSONObject party = r.store.row("parties", "infoId", ticket.getString("infoId"));
			boolean history = PartyArea.date(party).isBefore(LocalDate.now());
			hasHistory |= history ? 1 : 0;
			list.add(new JSONObject().fluentPut("joinName", ticket.getString("bigName")).fluentPut("mobile", ticket.getString("mobile"))
					.fluentPut("partyTitle", party.getString("title")).fluentPut("qrcode", ticket.getString("code"))
					.fluentPut("joinStateStr", "1".equals(ticket.getString("checked")) ? "已验票" : "待验票")
					.fluentPut("isHistory", history ? "1" : "0"));
		}
		return new JSONObject().fluentPut("joinList", list).fluentPut("isNext", Request.nextState(found, r.intParam("page", 1), PAGE_SIZE))
				.fluentPut("hasHistory", hasHistory);
	}

	/** The tickets of the play type in the user's parties whose mobile holds the phone parameter. */
	private static List<JSONObject> find(Request r, String playType) {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject ticket : r.store.rows("tickets", "playType", playType)) {
			JSONObject party = r.store.row("parties", "infoId", ticket.getString("infoId"));
			if (r.userId().equals(party.getString("organizerId")) && ticket.getString("mobile").contains(r.param("phone"))) {
				found.add(ticket);
			}
		}
		return found;
	}
}

/*
 * Stand-in for the app's own server: the organizer's side (status, shop page, managed parties,
 * refunds, SMS, withdrawal account, a party's place) and followed organizers. Seed: server/seed/organizers.json.
 * No organizer is paid or a member: isVip and vipState "0", memberLevel "0".
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class OrganizerArea implements Area {

	private static final String[] STATE_NAMES = {"未开始", "进行中", "", "", "已结束"};

	@Override
	public String seed() {
		return "organizers";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.managerinfo.sponsor_info", OrganizerArea::sponsorInfo);
		handlers.put("api.open.managerinfo.shop_info", r -> shop(r, r.userId()));
		handlers.put("1300", OrganizerArea::focusDynamic);
		handlers.put("1301", OrganizerArea::focusList);
		handlers.put("api.open.user.manager_pub_info_all", OrganizerArea::managedParties);
		handlers.put("api.open.managerinfo.lastestPartyList", OrganizerArea::latestParties);
		handlers.put("api.open.managerinfo.show_edit_content", OrganizerArea::editContent);
		handlers.put("api.open.api.managerinfo.refund.audit", OrganizerArea::refundAudit);
		handlers.put("api.open.user.my_sms_free_user_log_detail", OrganizerArea::smsLog);
		handlers.put("api.open.user.sms_buy", r -> r.store.table("smsPrice").getJSONObject(0));
		handlers.put("11002", OrganizerArea::withdrawAccount);
		handlers.put("api.open.managerinfo.location_submit", OrganizerArea::submitLocation);
	}

	/** The user's organizer status: verification, membership and the number of promotions. */
	private static Object sponsorInfo(Request r) {
		JSONObject shop = shop(r, r.userId());
		JSONObject status = new JSONObject();
		for (String key : new String[]{"authState", "authType", "authName", "isVip", "vipState", "vipType", "memberLevel",
				"applyValidateState", "isPublishUser"}) {
			status.put(key, shop.get(key));
		}
		status.put("partyCount", new JSONObject().fluentPut("totalPartyCount", r.store.rows("promotions", "userId", r.userId()).size()));
		return status.fluentPut("partyLaunch", new JSONObject().fluentPut("isGold", "0"));
	}

	/** The signed-in user's organizer row; a new one (not certified) holds the user's name and picture. */
	static JSONObject organizer(Request r) {
		JSONObject organizer = r.store.row("organizers", "userId", r.userId());
		if (organizer == null) {
			organizer = new JSONObject().fluentPut("userId", r.userId()).fluentPut("shopName", r.user.getString("nick"))
					.fluentPut("shopLogo", r.user.getString("headImg")).fluentPut("shopDesc", "").fluentPut("smsQuantity", "0")
					.fluentPut("cardHolder", "").fluentPut("cardNumber", "").fluentPut("bankName", "")
					.fluentPut("authState", "0").fluentPut("authType", "").fluentPut("authName", "");
			r.store.table("organizers").add(organizer);
		}
		return organizer;
	}

	/** The organizer's shop page, with counts from the parties and joins. */
	static JSONObject shop(Request r, String userId) {
		JSONObject user = r.store.row("users", "userId", userId);
		JSONObject organizer = r.store.row("organizers", "userId", userId);
		List<JSONObject> parties = r.store.rows("parties", "organizerId", userId);
		int joins = 0;
		for (JSONObject party : parties) {
			joins += r.store.rows("joins", "infoId", party.getString("infoId")).size();
		}
		int fans = 0;
		for (Object row : r.store.table("users")) {
			fans += ((JSONObject) row).getJSONArray("follows").contains(userId) ? 1 : 0;
		}
		return new JSONObject().fluentPut("authState", organizer == null ? "0" : organizer.getString("authState"))
				.fluentPut("authType", organizer == null ? "" : organizer.getString("authType"))
				.fluentPut("authName", organizer == null ? "" : organizer.getString("authName"))
				.fluentPut("isVip", "0").fluentPut("vipState", "0").fluentPut("vipType", "").fluentPut("memberLevel", "0")
				.fluentPut("applyValidateState", "0").fluentPut("isPublishUser", parties.isEmpty() ? "0" : "1")
				.fluentPut("shopName", organizer == null ? user.getString("nick") : organizer.getString("shopName"))
				.fluentPut("shopLogo", organizer == null ? user.getString("headImg") : organizer.getString("shopLogo"))
				.fluentPut("shopDesc", organizer == null ? "" : organizer.getString("shopDesc"))
				.fluentPut("shopId36", PartyArea.id36(userId)).fluentPut("shopUserId36", PartyArea.id36(userId))
				.fluentPut("shopUrl", r.baseUrl + "web/shop/" + PartyArea.id36(userId))
				.fluentPut("fansCount", String.valueOf(fans)).fluentPut("post_count", String.valueOf(parties.size()))
				.fluentPut("post_count_all", String.valueOf(parties.size()))
				.fluentPut("app_post_count_all", String.valueOf(parties.size()))
				.fluentPut("join_count_all", String.valueOf(joins)).fluentPut("app_join_count_all", String.valueOf(joins))
				.fluentPut("smsQuantity", organizer == null ? "0" : organizer.getString("smsQuantity"))
				.fluentPut("money", "0.00").fluentPut("app_money", "0.00");
	}

	/** Upcoming parties of the organizers the user follows, ten a page (pageNum). */
	private static Object focusDynamic(Request r) {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject party : PartyArea.upcoming(r, "", LocalDate.now())) {
			if (r.user.getJSONArray("follows").contains(party.getString("organizerId"))) {
				found.add(party);
			}
		}
		int pageNum = r.intParam("pageNum", 1);
		JSONArray list = new JSONArray();
		for (JSONObject party : Request.page(found, pageNum, 10)) {
			list.add(new JSONObject().fluentPut("infoId36", PartyArea.id36(party.getString("infoId")))
					.fluentPut("title", party.getString("title")).fluentPut("infoDate", PartyArea.startDate(party))
					.fluentPut("location", party.getString("district")).fluentPut("posterImage", r.address(party.getString("image")))
					.fluentPut("partyUrl", PartyArea.detailUrl(r, party)).fluentPut("partyType", party.getString("partyType"))
					.fluentPut("iconList", new JSONArray()));
		}
		return PartyArea.object("infoFocusList", list).fluentPut("newCount", "0").fluentPut("newCountMsg", "")
				.fluentPut("hasNextPage", Request.nextState(found, pageNum, 10));
	}

	private static Object focusList(Request r) {
		JSONArray shops = new JSONArray();
		for (Object id : r.user.getJSONArray("follows")) {
			shops.add(shop(r, (String) id).fluentPut("isFocus", "1"));
		}
		return PartyArea.object("shopList", shops).fluentPut("msg", shops.isEmpty() ? "还没有关注的主办方" : "");
	}

	/**
	 * The user's parties by state (party_state "0" not started, "1" today, "4" ended), fee
	 * (party_ischarge "0" free, "1" paid) and title; ten a page (page_num). Articles
	 * (infoPartyType "voteArticle"): none.
	 */
	private static Object managedParties(Request r) {
		List<JSONObject> found = new ArrayList<>();
		int starting = 0;
		for (JSONObject party : r.store.rows("parties", "organizerId", r.userId())) {
			starting += state(party) < 4 ? 1 : 0;
			if ("party".equals(r.param("infoPartyType"))
					&& (!PartyArea.isSet(r.param("party_state")) || r.param("party_state").equals(String.valueOf(state(party))))
					&& (!PartyArea.isSet(r.param("party_ischarge"))
							|| r.param("party_ischarge").equals(PartyArea.isPaid(party) ? "1" : "0"))
					&& party.getString("title").contains(r.param("title"))) {
				found.add(party);
			}
		}
		int pageNum = r.intParam("page_num", 1);
		JSONArray list = new JSONArray();
		for (JSONObject party : Request.page(found, pageNum, 10)) {
			list.add(managedItem(r, party));
		}
		JSONArray states = new JSONArray();
		for (int state : new int[]{0, 1, 4}) {
			states.add(new JSONObject().fluentPut("object_id", String.valueOf(state)).fluentPut("object_desc", STATE_NAMES[state]));
		}
		return PartyArea.object("manager_info_list", list).fluentPut("all_info_count", String.valueOf(found.size()))
				.fluentPut("next_state", Request.nextState(found, pageNum, 10))
				.fluentPut("starting_info_count", String.valueOf(starting))
				.fluentPut("refundRedCount", String.valueOf(pendingRefunds(r, null)))
				.fluentPut("post_count", String.valueOf(found.size())).fluentPut("manager_voteArticle_count", "0")
				.fluentPut("party_state_list", states).fluentPut("party_ischarge_list", JSONArray.parseArray(
						"[{\"object_id\":\"0\",\"object_desc\":\"免费\"},{\"object_id\":\"1\",\"object_desc\":\"收费\"}]"));
	}

	/** The user's three latest parties and the count of all. */
	private static Object latestParties(Request r) {
		List<JSONObject> parties = r.store.rows("parties", "organizerId", r.userId());
		parties.sort((a, b) -> PartyArea.startDate(b).compareTo(PartyArea.startDate(a)));
		JSONArray list = new JSONArray();
		for (JSONObject party : Request.page(parties, 1, 3)) {
			list.add(managedItem(r, party));
		}
		return PartyArea.object("latestPartyList", list).fluentPut("manageCount", String.valueOf(parties.size()));
	}

	private static Object editContent(Request r) {
		JSONObject party = ownParty(r, r.param("info_id"));
		return new JSONObject().fluentPut("content", party.getString("content"))
				.fluentPut("image_upload_after", r.address(party.getString("image"))).fluentPut("movie_upload_after", "")
				.fluentPut("swf_upload_after", "");
	}

	/**
	 * Agrees (type "1") or refuses (other types) a pending refund of one of the user's parties: its
	 * order is refunded, or waits for its party again.
	 */
	private static Object refundAudit(Request r) {
		JSONObject refund = r.store.row("refunds", "orderNum", r.param("orderNum"));
		if (refund == null) {
			return new JSONObject().fluentPut("refund_state", "1").fluentPut("refund_msg", "退款订单不存在");
		}
		ownParty(r, refund.getString("infoId"));
		if (!"0".equals(refund.getString("state"))) {
			return new JSONObject().fluentPut("refund_state", "1").fluentPut("refund_msg", "该退款已处理");
		}
		boolean agree = "1".equals(r.param("type"));
		refund.put("state", agree ? "1" : "2");
		JSONObject order = OrderArea.userOrder(r, refund.getString("userId"), refund.getString("orderId"));
		if (order != null) {
			order.put("state", agree ? "4" : "1");
		}
		return new JSONObject().fluentPut("refund_state", "0").fluentPut("refund_msg", agree ? "已同意退款" : "已拒绝退款");
	}

	/** The recipients of the user's SMS batch (sms_batch_id), page_size a page (page_num). */
	private static Object smsLog(Request r) {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject log : r.store.rows("smsLogs", "smsBatchId", r.param("sms_batch_id"))) {
			if (r.userId().equals(log.getString("userId"))) {
				found.add(log);
			}
		}
		int pageNum = r.intParam("page_num", 1);
		int pageSize = r.intParam("page_size", 20);
		JSONArray list = new JSONArray();
		for (JSONObject log : Request.page(found, pageNum, pageSize)) {
			list.add(new JSONObject().fluentPut("nick", log.getString("nick")).fluentPut("mobile", log.getString("mobile")));
		}
		return PartyArea.object("mobile_log", list).fluentPut("next_state", Request.nextState(found, pageNum, pageSize));
	}

	/** The withdrawal account: the seed's card, no money yet. */
	private static Object withdrawAccount(Request r) {
		JSONObject organizer = r.store.row("organizers", "userId", r.userId());
		String cardNumber = organizer == null ? "" : organizer.getString("cardNumber");
		JSONArray cards = new JSONArray();
		if (!cardNumber.isEmpty()) {
			cards.add(new JSONObject().fluentPut("cardType", "1").fluentPut("bankName", organizer.getString("bankName"))
					.fluentPut("cardHolder", organizer.getString("cardHolder"))
					.fluentPut("cardNumber", "**** " + cardNumber.substring(cardNumber.length() - 4)).fluentPut("isPersonal", "1"));
		}
		String alipay = "";
		for (JSONObject card : r.store.rows("withdrawCards", "userId", r.userId())) {
			alipay = "2".equals(card.getString("cardType")) ? card.getString("cardNumber") : alipay;
			cards.add(new JSONObject().fluentPut("cardType", card.getString("cardType")).fluentPut("bankName", "2".equals(
					card.getString("cardType")) ? "支付宝" : "银行卡").fluentPut("cardHolder", card.getString("cardHolder"))
					.fluentPut("cardNumber", card.getString("cardNumber")).fluentPut("isPersonal", "1"));
		}
		return new JSONObject().fluentPut("card_number", cardNumber).fluentPut("card_state", cardNumber.isEmpty() ? "0" : "1")
				.fluentPut("bank_of_deposit", organizer == null ? "" : organizer.getString("bankName"))
				.fluentPut("apply_user_name", organizer == null ? "" : organizer.getString("cardHolder"))
				.fluentPut("apply_type", organizer == null ? "" : organizer.getString("authType")).fluentPut("card_number_full", alipay)
				.fluentPut("audit_status", organizer == null ? "0" : organizer.getString("authState"))
				.fluentPut("monery", "0.00").fluentPut("monery_total", "0.00").fluentPut("money_receivable", "0.00")
				.fluentPut("money_remaining", "0.00").fluentPut("money_freeze", "0.00").fluentPut("isVip", "0")
				.fluentPut("has_bind_mobile", "1").fluentPut("withdraw_price", "10000").fluentPut("withdrawMoneyMin", "30")
				.fluentPut("cardList", cards).fluentPut("invoiceTypeList", new JSONArray());
	}

	/** Sets the place of one of the user's parties (info_id); an empty place deletes it. */
	private static Object submitLocation(Request r) {
		String area = Stream.of(r.param("location_province"), r.param("location_city"), r.param("location_district"))
				.filter(part -> !part.isEmpty()).collect(Collectors.joining(" "));
		ManageArea.setPlace(r, ownParty(r, r.param("info_id")), area, r.param("location"), "",
				r.param("location_lat"), r.param("location_lon"), "");
		return "1";
	}

	/** One of the user's parties, or an error. */
	static JSONObject ownParty(Request r, String infoId) {
		JSONObject party = r.store.row("parties", "infoId", infoId);
		if (party == null || !r.userId().equals(party.getString("organizerId"))) {
			throw new ApiError("3001", "活动不存在或已删除", "no party " + infoId + " of user " + r.userId());
		}
		return party;
	}

	/** 0 not started, 1 today, 4 ended. */
	private static int state(JSONObject party) {
		int compare = PartyArea.date(party).compareTo(LocalDate.now());
		return compare > 0 ? 0 : compare == 0 ? 1 : 4;
	}

	/** Pending refunds of the user's parties, or of one party when infoId is not null. */
	private static int pendingRefunds(Request r, String infoId) {
		int count = 0;
		for (JSONObject refund : r.store.rows("refunds", "state", "0")) {
			JSONObject party = r.store.row("parties", "infoId", refund.getString("infoId"));
			if (r.userId().equals(party.getString("organizerId")) && (infoId == null || infoId.equals(party.getString("infoId")))) {
				count++;
			}
		}
		return count;
	}

	/** A party as the organizer's list shows it. */
	private static JSONObject managedItem(Request r, JSONObject party) {
		String infoId = party.getString("infoId");
		int state = state(party);
		String joins = String.valueOf(r.store.rows("joins", "infoId", infoId).size());
		return new JSONObject().fluentPut("info_type", "party")
				.fluentPut("party_type", "voiceLive".equals(party.getString("partyType")) ? "voiceLive" : "party").fluentPut("info_id", infoId)
				.fluentPut("info_id36", PartyArea.id36(infoId)).fluentPut("info_title", party.getString("title"))
				.fluentPut("info_url", PartyArea.detailUrl(r, party)).fluentPut("info_image", r.address(party.getString("image")))
				.fluentPut("is_pay", PartyArea.isPaid(party) ? "1" : "0").fluentPut("join_num", joins)
				.fluentPut("joinPartyCount", joins).fluentPut("personLimit", party.getString("personLimit"))
				.fluentPut("joinRefundRed", String.valueOf(pendingRefunds(r, infoId))).fluentPut("join_red", "0")
				.fluentPut("auditCountRed", "0").fluentPut("startDate", PartyArea.startDate(party))
				.fluentPut("joinStatusNumber", String.valueOf(state)).fluentPut("joinStatus", STATE_NAMES[state])
				.fluentPut("tag_color_list", new JSONArray())
				.fluentPut("tag_color_list_map", new JSONArray())
				.fluentPut("share_map", new JSONObject().fluentPut("share_title", party.getString("title"))
						.fluentPut("share_description", party.getString("content"))
						.fluentPut("share_wap_url", PartyArea.detailUrl(r, party))
						.fluentPut("info_image", r.address(party.getString("image"))));
	}
}

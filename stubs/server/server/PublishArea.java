/*
 * Stand-in for the app's own server: publishing. A group-buy (拼团) starts from the free template
 * (with the user's shop name and mobile), is saved (created, or changed when promotionId36 names
 * one of the user's) and read back for edit and copy (2204); also the sign-up options (131) and
 * the organizer after publishing (4009), and the party editor's parties and voice-live talks
 * (party_save: a row of parties, a live talk also a row of lives). Seed: server/seed/publish.json. A group-buy is a row of
 * the promotions table (type code "4") and its content a row of groupBuys under the same id; a
 * seeded one gives its dates as day offsets from today (startDay, endDay).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Map;

class PublishArea implements Area {

	/** The content fields of a group-buy, as the app sends them. */
	private static final String[] FIELDS = {"isShowShopInfo", "className", "isAutoGroup", "templateId", "carouselImages",
			"title", "startDate", "endDate", "priceOriginal", "priceGroup", "priceSingle", "personLimit", "groupSize",
			"proContent", "proAddress", "shopName", "shopMobile", "shopWechat", "shopDesc", "shopImages", "shopQrCode",
			"shopAddress", "shopLng", "shopLat", "shopDistrictCode", "isShowContent"};

	@Override
	public String seed() {
		return "publish";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.promotion.group_template", PublishArea::template);
		handlers.put("api.open.promotion.group_save", PublishArea::save);
		handlers.put("2204", r -> groupBuy(r, promotion(r)));
		handlers.put("131", r -> new JSONObject().fluentPut("joinRuleList", r.store.table("joinRules"))
				.fluentPut("joinPropertyCommonItem", r.store.table("joinCommonItems")));
		handlers.put("4009", PublishArea::organizer);
		handlers.put("api.open.managerinfo.party_save", PublishArea::saveParty);
	}

	private static Object template(Request r) {
		JSONObject template = (JSONObject) r.store.table("groupTemplates").getJSONObject(0).clone();
		return template.fluentPut("shopName", OrganizerArea.shop(r, r.userId()).getString("shopName"))
				.fluentPut("shopMobile", r.user.getString("mobile"));
	}

	/**
	 * Creates the group-buy, or changes the user's of promotionId36; "isPreview" "1" keeps it to
	 * publish (status "1"), else it runs (status "4").
	 */
	private static Object save(Request r) {
		if (r.param("title").trim().isEmpty()) {
			throw new ApiError("4001", "活动标题不能为空", "title blank");
		}
		JSONObject promotion = r.param("promotionId36").isEmpty() ? null : promotion(r);
		if (promotion == null) {
			long id = 0;
			for (Object row : r.store.table("promotions")) {
				id = Math.max(id, ((JSONObject) row).getLongValue("id"));
			}
			promotion = new JSONObject().fluentPut("id", String.valueOf(id + 1)).fluentPut("userId", r.userId())
					.fluentPut("code", "4").fluentPut("state", "1").fluentPut("hits", "0").fluentPut("share", "0")
					.fluentPut("join", "0").fluentPut("day", 0);
			r.store.table("promotions").add(promotion);
			r.store.table("groupBuys").add(new JSONObject().fluentPut("id", promotion.getString("id")));
		}
		JSONArray posters = JSON.parseArray(r.param("carouselImages").isEmpty() ? "[]" : r.param("carouselImages"));
		promotion.fluentPut("title", r.param("title")).fluentPut("status", "1".equals(r.param("isPreview")) ? "1" : "4")
				.put("posterImage", posters.isEmpty() ? "" : posters.getString(0));
		JSONObject content = r.store.row("groupBuys", "id", promotion.getString("id"));
		content.remove("startDay");
		content.remove("endDay");
		for (String field : FIELDS) {
			content.put(field, r.param(field));
		}
		content.put("propertyList", JSON.parseArray(r.param("propertyList").isEmpty() ? "[]" : r.param("propertyList")));
		return groupBuy(r, promotion);
	}

	/** The user's group-buy of promotionId36. */
	private static JSONObject promotion(Request r) {
		for (JSONObject promotion : r.store.rows("promotions", "userId", r.userId())) {
			if ("4".equals(promotion.getString("code")) && PartyArea.id36(promotion.getString("id")).equals(r.param("promotionId36"))) {
				return promotion;
			}
		}
		throw new ApiError("1404", "活动不存在", "活动不存在或已删除");
	}

	private static JSONObject groupBuy(Request r, JSONObject promotion) {
		JSONObject content = (JSONObject) r.store.row("groupBuys", "id", promotion.getString("id")).clone();
		if (content.containsKey("startDay")) {
			content.put("startDate", LocalDate.now().plusDays(content.getIntValue("startDay")) + " 10:00");
			content.put("endDate", LocalDate.now().plusDays(content.getIntValue("endDay")) + " 22:00");
		}
		String join = promotion.getString("join");
		return content.fluentPut("promotionId36", PartyArea.id36(promotion.getString("id"))).fluentPut("title", promotion.getString("title"))
				.fluentPut("join", join).fluentPut("hasGroup", "0".equals(join) ? "0" : "1");
	}

	/** The organizer's membership, and a lead to the shop page while it has no description. */
	private static Object organizer(Request r) {
		JSONObject shop = OrganizerArea.shop(r, r.userId());
		JSONArray leads = new JSONArray();
		if (shop.getString("shopDesc").isEmpty()) {
			leads.add(new JSONObject().fluentPut("title", "完善主办方主页").fluentPut("url", shop.getString("shopUrl")));
		}
		return new JSONObject().fluentPut("vipType", shop.getString("vipType")).fluentPut("memberLevel", shop.getString("memberLevel"))
				.fluentPut("leadList", leads);
	}

	/**
	 * Creates a party of the user (partyType "voiceLive": a voice-live talk, online, with its live
	 * room; without an area: an online party) or changes the user's of infoId, from the editor's
	 * fields: its date is start_date (yyyy-MM-dd HH:mm), its price the lowest of the shown tickets
	 * (payItem, a JSON array), its city the one named in area.
	 */
	private static Object saveParty(Request r) {
		if (r.param("title").trim().isEmpty()) {
			throw new ApiError("4001", "活动标题不能为空", "title blank");
		}
		LocalDateTime start;
		try {
			start = LocalDateTime.parse(r.param("start_date"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
		} catch (DateTimeParseException e) {
			throw new ApiError("4003", "活动开始时间不能为空", "start_date " + r.param("start_date"));
		}
		JSONObject party;
		if (r.param("infoId").isEmpty()) {
			long id = 30000;
			for (Object row : r.store.table("parties")) {
				id = Math.max(id, Long.parseLong(((JSONObject) row).getString("infoId")));
			}
			boolean live = "voiceLive".equals(r.param("partyType"));
			party = new JSONObject().fluentPut("infoId", String.valueOf(id + 1)).fluentPut("organizerId", r.userId())
					.fluentPut("partyType", live ? "voiceLive" : "0").fluentPut("tagIds", new JSONArray());
			r.store.table("parties").add(party);
			if (live) {
				JSONArray lives = r.store.table("lives");
				lives.add(new JSONObject().fluentPut("infoId", party.getString("infoId"))
						.fluentPut("roomId", String.valueOf(880001 + lives.size())).fluentPut("linkState", "2")
						.fluentPut("errorTip", "").fluentPut("liveState", "未开始").fluentPut("cause", "")
						.fluentPut("onlineLimit", 100).fluentPut("online", new JSONArray()));
			}
		} else {
			party = OrganizerArea.ownParty(r, r.param("infoId"));
		}
		party.remove("weekday");
		party.fluentPut("title", r.param("title")).fluentPut("content", r.param("content"))
				.fluentPut("day", ChronoUnit.DAYS.between(LocalDate.now(), start.toLocalDate()))
				.fluentPut("time", start.toLocalTime().toString()).fluentPut("endDate", r.param("end_date"))
				.fluentPut("deadline", r.param("deadline")).fluentPut("payItem", r.param("payItem"))
				.fluentPut("personLimit", r.param("join_count_limit").isEmpty() ? "不限" : r.param("join_count_limit"))
				.fluentPut("categoryId", r.param("info_category_big")).fluentPut("contactMobile", r.param("contact_mobile"))
				.fluentPut("image", r.param("posterImage"))
				.fluentPut("joinProperty", r.param("join_property")).fluentPut("refundState", r.param("refund_state"));
		String price = "0";
		double lowest = -1;
		for (Object item : JSON.parseArray(r.param("payItem").isEmpty() ? "[]" : r.param("payItem"))) {
			JSONObject fee = (JSONObject) item;
			if (!"1".equals(fee.getString("hideState")) && (lowest < 0 || fee.getDoubleValue("price") < lowest)) {
				lowest = fee.getDoubleValue("price");
				price = fee.getString("price");
			}
		}
		party.put("price", price);
		if ("voiceLive".equals(party.getString("partyType"))) {
			party.fluentPut("district", "线上").fluentPut("address", "线上直播");
		} else if (r.param("area").trim().isEmpty()) {
			party.fluentPut("district", "线上").fluentPut("address", "线上");
		} else {
			String[] area = r.param("area").split(" ");
			party.fluentPut("locationArea", r.param("area")).fluentPut("address", r.param("area_details"))
					.fluentPut("district", area[area.length - 1]).fluentPut("locationCode", r.param("location_code"))
					.fluentPut("cityId", "");
			ManageArea.setPoint(r, party, r.param("location_lat"), r.param("location_lon"));
			for (Object row : r.store.table("areas")) {
				if (r.param("area").contains(((JSONObject) row).getString("area_name"))) {
					party.put("cityId", ((JSONObject) row).getString("area_id"));
				}
			}
		}
		return new JSONObject().fluentPut("infoId", party.getString("infoId")).fluentPut("infoType", "party");
	}
}

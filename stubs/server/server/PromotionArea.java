/*
 * Stand-in for the app's own server: the organizer's marketing promotions (我的发布), listed by
 * type, state and title, put up or taken down, deleted, and who joined one. Seed:
 * server/seed/promotions.json. A promotion of type code "0" (a sign-up party) is a party of the
 * parties table under the same id; its title, start, category and joins come from there.
 * Also: sign-up, lottery and form promotions saved (created, or changed when promotionId36 names
 * one of the user's) and read back for edit and copy, their content a row of promotionContents
 * under the same id; an H5 page made from a template; what a promotion's data pages list
 * (promotionData rows of a kind); its share and jump settings (promotionSettings).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSON;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PromotionArea implements Area {

	@Override
	public String seed() {
		return "promotions";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.promotion.list", PromotionArea::list);
		handlers.put("api.open.promotion.update_state", PromotionArea::updateState);
		handlers.put("api.open.promotion.delete", PromotionArea::delete);
		handlers.put("api.open.promotion.join_list", PromotionArea::joinList);
		handlers.put("api.open.promotion.apply_save", r -> save(r, "0"));
		handlers.put("api.open.promotion.lottery_save", r -> save(r, "3"));
		handlers.put("api.open.promotion.form_save", r -> save(r, "5"));
		for (String kind : new String[]{"apply", "lottery", "form"}) {
			handlers.put("api.open.promotion." + kind + "_detail", r -> detail(r, promotion(r)));
		}
		handlers.put("api.open.promotion.h5_create", PromotionArea::createH5);
		handlers.put("api.open.promotion.settings", r -> settings(r, promotion(r)));
		handlers.put("api.open.promotion.settings_save", PromotionArea::saveSettings);
	}

	/** The content fields of a sign-up, lottery or form promotion, as the app sends them. */
	private static final String[] CONTENT = {"carouselImages", "startDate", "endDate", "proContent", "templateId", "scene"};

	/**
	 * Creates the promotion of type code (a sign-up party is a copy of the party of the user's
	 * promotion named by templateId), or changes the user's of promotionId36; "isPreview" "1"
	 * keeps it to publish (status "1"), else a lottery is not yet drawn ("8") and others run ("4").
	 */
	private static Object save(Request r, String code) {
		if (r.param("title").trim().isEmpty()) {
			throw new ApiError("4001", "活动标题不能为空", "title blank");
		}
		JSONObject promotion = r.param("promotionId36").isEmpty() ? create(r, code) : promotion(r);
		JSONObject content = r.store.row("promotionContents", "id", promotion.getString("id"));
		if (content == null) {
			content = new JSONObject().fluentPut("id", promotion.getString("id"));
			r.store.table("promotionContents").add(content);
		}
		for (String field : CONTENT) {
			content.put(field, r.param(field));
		}
		for (String field : new String[]{"propertyList", "prizeList"}) {
			content.put(field, JSON.parseArray(r.param(field).isEmpty() ? "[]" : r.param(field)));
		}
		JSONArray posters = JSON.parseArray(r.param("carouselImages").isEmpty() ? "[]" : r.param("carouselImages"));
		LocalDate start = LocalDate.parse(r.param("startDate").substring(0, 10));
		promotion.fluentPut("title", r.param("title")).fluentPut("day", ChronoUnit.DAYS.between(LocalDate.now(), start))
				.fluentPut("status", "1".equals(r.param("isPreview")) ? "1" : "3".equals(code) ? "8" : "4")
				.put("posterImage", posters.isEmpty() ? "" : posters.getString(0));
		JSONObject party = party(r, promotion);
		if (party != null) {
			party.remove("weekday");
			party.fluentPut("title", r.param("title")).fluentPut("image", promotion.getString("posterImage"))
					.fluentPut("content", r.param("proContent").replaceAll("<[^>]*>", "")).fluentPut("day", promotion.get("day"))
					.fluentPut("time", r.param("startDate").substring(11)).put("endDate", r.param("endDate"));
		}
		return detail(r, promotion);
	}

	/** A new promotion of the user, after every promotion and party id. */
	private static JSONObject create(Request r, String code) {
		long id = 0;
		for (Object row : r.store.table("promotions")) {
			id = Math.max(id, ((JSONObject) row).getLongValue("id"));
		}
		for (Object row : r.store.table("parties")) {
			id = Math.max(id, ((JSONObject) row).getLongValue("infoId"));
		}
		String newId = String.valueOf(id + 1);
		if ("0".equals(code)) {
			JSONObject party = (JSONObject) party(r, promotion(r, r.param("templateId"))).clone();
			r.store.table("parties").add(party.fluentPut("infoId", newId));
		}
		JSONObject promotion = new JSONObject().fluentPut("id", newId).fluentPut("userId", r.userId()).fluentPut("code", code)
				.fluentPut("state", "1").fluentPut("hits", "0").fluentPut("share", "0").fluentPut("join", "0").fluentPut("day", 0);
		r.store.table("promotions").add(promotion);
		return promotion;
	}

	/**
	 * The promotion's content for its editor; what was never saved comes from the promotion (or its
	 * party): a week from its day, its poster. A sign-up party names itself as templateId, so a copy
	 * copies its party.
	 */
	private static JSONObject detail(Request r, JSONObject promotion) {
		JSONObject saved = r.store.row("promotionContents", "id", promotion.getString("id"));
		JSONObject content = saved == null ? new JSONObject() : (JSONObject) saved.clone();
		JSONObject party = party(r, promotion);
		LocalDate day = day(promotion, party);
		String id36 = PartyArea.id36(promotion.getString("id"));
		String poster = promotion.getString("posterImage");
		content.putIfAbsent("startDate", day + (party == null ? " 10:00" : " " + party.getString("time")));
		content.putIfAbsent("endDate", day.plusDays(7) + " 22:00");
		content.putIfAbsent("carouselImages", poster == null || poster.isEmpty() ? "[]" : new JSONArray().fluentAdd(poster).toJSONString());
		content.putIfAbsent("proContent", party == null ? "" : party.getString("content"));
		content.putIfAbsent("propertyList", new JSONArray());
		content.putIfAbsent("prizeList", new JSONArray());
		if (party != null) {
			content.fluentPut("templateId", id36).put("startDate", PartyArea.startDate(party));
			String end = party.getString("endDate");
			if (end != null && !end.isEmpty()) {
				content.put("endDate", end);
			}
		}
		return content.fluentPut("promotionId36", id36).fluentPut("title", title(r, promotion))
				.fluentPut("join", promotion.getString("join") == null ? "0" : promotion.getString("join"));
	}

	/** An H5 page to publish, made from the template of templateId; its list item (editUrl opens its editor). */
	private static Object createH5(Request r) {
		JSONObject template = r.store.row("playTemplates", "id", r.param("templateId"));
		if (template == null) {
			throw new ApiError("1404", "模板不存在", "no template " + r.param("templateId"));
		}
		JSONObject promotion = create(r, "1").fluentPut("title", template.getString("name")).fluentPut("status", "1")
				.fluentPut("state", "0").fluentPut("posterImage", template.getString("image"));
		return item(r, promotion);
	}

	/** Share title (the promotion's title until set), share description, the link opened after joining. */
	private static JSONObject settings(Request r, JSONObject promotion) {
		JSONObject saved = r.store.row("promotionSettings", "id", promotion.getString("id"));
		return new JSONObject().fluentPut("shareTitle", saved == null ? title(r, promotion) : saved.getString("shareTitle"))
				.fluentPut("shareDesc", saved == null ? "" : saved.getString("shareDesc"))
				.fluentPut("jumpUrl", saved == null ? "" : saved.getString("jumpUrl"));
	}

	private static Object saveSettings(Request r) {
		JSONObject promotion = promotion(r);
		JSONObject saved = r.store.row("promotionSettings", "id", promotion.getString("id"));
		if (saved == null) {
			saved = new JSONObject().fluentPut("id", promotion.getString("id"));
			r.store.table("promotionSettings").add(saved);
		}
		for (String field : new String[]{"shareTitle", "shareDesc", "jumpUrl"}) {
			saved.put(field, r.param(field));
		}
		return settings(r, promotion);
	}

	/**
	 * The user's promotions of list type (type: "0" all, "2" sign-up parties, else that type
	 * code) whose title holds keyword, by filter (state: "-1" all, "6" to publish, "1" blocked,
	 * else that status), page_num, ten a page.
	 */
	private static Object list(Request r) {
		String type = r.param("type");
		String code = "2".equals(type) ? "0" : type;
		String filter = r.param("state");
		String status = "6".equals(filter) ? "1" : "1".equals(filter) ? "2" : filter;
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject promotion : r.store.rows("promotions", "userId", r.userId())) {
			if (("0".equals(type) || code.equals(promotion.getString("code")))
					&& (!PartyArea.isSet(filter) || status.equals(promotion.getString("status")))
					&& title(r, promotion).contains(r.param("keyword"))) {
				found.add(promotion);
			}
		}
		int pageNum = r.intParam("page_num", 1);
		JSONArray list = new JSONArray();
		for (JSONObject promotion : Request.page(found, pageNum, 10)) {
			list.add(item(r, promotion));
		}
		return new JSONObject().fluentPut("hasNextPage", Request.nextState(found, pageNum, 10))
				.fluentPut("promotionList", list);
	}

	/**
	 * Sets state ("1" on, "0" off). Taking down a running promotion other than a sign-up party
	 * (whose state only opens or closes sign-up) makes it "已下架"/"已关闭", putting it up again
	 * makes it running.
	 */
	private static Object updateState(Request r) {
		JSONObject promotion = promotion(r);
		String state = r.param("state");
		promotion.put("state", state);
		String status = promotion.getString("status");
		if (!"0".equals(promotion.getString("code")) && ("3".equals(status) || "4".equals(status))) {
			promotion.put("status", "1".equals(state) ? "4" : "3");
		}
		return new JSONObject().fluentPut("state", state);
	}

	private static Object delete(Request r) {
		r.store.table("promotions").remove(promotion(r));
		return "";
	}

	/**
	 * Who joined the sign-up party of promotionId36 (none for other promotions), with what they
	 * filled in; with a kind, the promotion's data rows of that kind (draw, form, group, fission,
	 * distributor, generalize), each a user with its status and what they filled in.
	 */
	private static Object joinList(Request r) {
		JSONArray list = new JSONArray();
		JSONObject promotion = promotion(r);
		JSONObject party = party(r, promotion);
		for (JSONObject row : r.store.rows("promotionData", "id", promotion.getString("id"))) {
			if (r.param("kind").equals(row.getString("kind"))) {
				JSONArray values = new JSONArray();
				for (Object pair : row.getJSONArray("values")) {
					values.add(filled(((JSONArray) pair).getString(0), ((JSONArray) pair).getString(1)));
				}
				list.add(joinRow(r, row.getString("userId"), row.getString("statusText"), values).fluentPut("isVerify", "1")
						.fluentPut("rewardState", row.getString("rewardState")));
			}
		}
		for (JSONObject join : party == null || !r.param("kind").isEmpty() ? new ArrayList<JSONObject>()
				: r.store.rows("joins", "infoId", party.getString("infoId"))) {
			JSONObject user = r.store.row("users", "userId", join.getString("userId"));
			list.add(joinRow(r, join.getString("userId"), "未核销", new JSONArray().fluentAdd(filled("姓名", user.getString("nick")))
					.fluentAdd(filled("手机", user.getString("mobile")))));
		}
		return new JSONObject().fluentPut("joinList", list);
	}

	private static JSONObject joinRow(Request r, String userId, String statusText, JSONArray values) {
		JSONObject user = r.store.row("users", "userId", userId);
		return new JSONObject().fluentPut("name", user.getString("nick")).fluentPut("mobile", user.getString("mobile"))
				.fluentPut("userHead", user.getString("headImg")).fluentPut("isVerify", "0").fluentPut("statusText", statusText)
				.fluentPut("joinValueList", values);
	}

	/** One filled item of a sign-up form. */
	private static JSONObject filled(String name, String value) {
		return new JSONObject().fluentPut("propertyName", name).fluentPut("propertyValue", value).fluentPut("inputType", "text");
	}

	/** The user's promotion of promotionId36. */
	private static JSONObject promotion(Request r) {
		return promotion(r, r.param("promotionId36"));
	}

	private static JSONObject promotion(Request r, String id36) {
		for (JSONObject promotion : r.store.rows("promotions", "userId", r.userId())) {
			if (PartyArea.id36(promotion.getString("id")).equals(id36)) {
				return promotion;
			}
		}
		throw new ApiError("1404", "活动不存在", "活动不存在或已删除");
	}

	private static String title(Request r, JSONObject promotion) {
		JSONObject party = party(r, promotion);
		return party == null ? promotion.getString("title") : party.getString("title");
	}

	/** The party of a sign-up promotion, else null. */
	private static JSONObject party(Request r, JSONObject promotion) {
		return "0".equals(promotion.getString("code")) ? r.store.row("parties", "infoId", promotion.getString("id")) : null;
	}

	/** The promotion's day: its party's for a sign-up party. */
	private static LocalDate day(JSONObject promotion, JSONObject party) {
		return party == null ? LocalDate.now().plusDays(promotion.getIntValue("day")) : PartyArea.date(party);
	}

	private static JSONObject item(Request r, JSONObject promotion) {
		String id36 = PartyArea.id36(promotion.getString("id"));
		String status = promotion.getString("status");
		JSONObject party = party(r, promotion);
		JSONObject item = new JSONObject();
		for (String key : new String[]{"status", "state", "cause", "hits", "share", "allRed",
				"retailMoney", "isPay", "joinSuccessType"}) {
			item.put(key, promotion.getString(key) == null ? "" : promotion.getString(key));
		}
		JSONObject category = party == null ? null : r.store.row("categories", "categoryId", party.getString("categoryId"));
		return item.fluentPut("promotionId36", id36).fluentPut("promotionTypeCode", promotion.getString("code"))
				.fluentPut("title", title(r, promotion)).fluentPut("scene", category == null ? "" : category.getString("name"))
				.fluentPut("posterImage", promotion.getString("posterImage") == null ? "" : promotion.getString("posterImage"))
				.fluentPut("statusText", statusText(promotion.getString("code"), status))
				.fluentPut("date", day(promotion, party).toString())
				.fluentPut("promotionUrl", r.baseUrl + "web/promotion/" + id36)
				.fluentPut("editUrl", r.baseUrl + "web/promotion/edit/" + id36)
				.fluentPut("infoType", party == null ? "" : "party")
				.fluentPut("join", party == null ? promotion.getString("join")
						: String.valueOf(r.store.rows("joins", "infoId", party.getString("infoId")).size()))
				.fluentPut("startDate", party == null ? "" : PartyArea.startDate(party));
	}

	private static String statusText(String code, String status) {
		switch (status) {
			case "1":
				return "待发布";
			case "2":
				return "已屏蔽";
			case "3":
				return "1".equals(code) ? "已下架" : "已关闭";
			case "7":
				return "已开奖";
			case "8":
				return "未开奖";
			default:
				return "进行中";
		}
	}
}

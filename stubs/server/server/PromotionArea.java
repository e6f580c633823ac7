/*
 * Stand-in for the app's own server: the organizer's marketing promotions (我的发布), listed by
 * type, state and title, put up or taken down, deleted, and who joined one. Seed:
 * server/seed/promotions.json. A promotion of type code "0" (a sign-up party) is a party of the
 * parties table under the same id; its title, start and joins come from there.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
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

	/** Who joined the sign-up party of promotionId36 (none for other promotions), with what they filled in. */
	private static Object joinList(Request r) {
		JSONArray list = new JSONArray();
		JSONObject party = party(r, promotion(r));
		for (JSONObject join : party == null ? new ArrayList<JSONObject>() : r.store.rows("joins", "infoId", party.getString("infoId"))) {
			JSONObject user = r.store.row("users", "userId", join.getString("userId"));
			list.add(new JSONObject().fluentPut("name", user.getString("nick")).fluentPut("mobile", user.getString("mobile"))
					.fluentPut("userHead", user.getString("headImg")).fluentPut("isVerify", "0").fluentPut("statusText", "未核销")
					.fluentPut("joinValueList", new JSONArray().fluentAdd(filled("姓名", user.getString("nick")))
							.fluentAdd(filled("手机", user.getString("mobile")))));
		}
		return new JSONObject().fluentPut("joinList", list);
	}

	/** One filled item of a sign-up form. */
	private static JSONObject filled(String name, String value) {
		return new JSONObject().fluentPut("propertyName", name).fluentPut("propertyValue", value).fluentPut("inputType", "text");
	}

	/** The user's promotion of promotionId36. */
	private static JSONObject promotion(Request r) {
		for (JSONObject promotion : r.store.rows("promotions", "userId", r.userId())) {
			if (PartyArea.id36(promotion.getString("id")).equals(r.param("promotionId36"))) {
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

	private static JSONObject item(Request r, JSONObject promotion) {
		String id36 = PartyArea.id36(promotion.getString("id"));
		String status = promotion.getString("status");
		JSONObject party = party(r, promotion);
		JSONObject item = new JSONObject();
		for (String key : new String[]{"status", "state", "cause", "hits", "share", "allRed", "scene",
				"retailMoney", "isPay", "joinSuccessType"}) {
			item.put(key, promotion.getString(key) == null ? "" : promotion.getString(key));
		}
		return item.fluentPut("promotionId36", id36).fluentPut("promotionTypeCode", promotion.getString("code"))
				.fluentPut("title", title(r, promotion)).fluentPut("posterImage", "")
				.fluentPut("statusText", statusText(promotion.getString("code"), status))
				.fluentPut("date", LocalDate.now().plusDays(promotion.getIntValue("day")).toString())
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

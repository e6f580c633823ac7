/*
 * Stand-in for the app's own server: the user's own lists (favourites, fans, income, withdrawals,
 * linked coupons, notice settings), the prop shop and the parties a prop card can be used on, the nickname and a
 * sign-up's e-ticket. Seed: server/seed/mine.json.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MineArea implements Area {

	private static final int PAGE_SIZE = 10;

	@Override
	public String seed() {
		return "mine";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.user.collect_list", MineArea::collects);
		handlers.put("api.open.user.collect_cancel", MineArea::cancelCollects);
		handlers.put("api.open.user.fans_list", MineArea::fans);
		handlers.put("api.open.user.bill_list", MineArea::bills);
		handlers.put("api.open.user.withdraw_list", r -> page(r, r.store.rows("withdraws", "userId", r.userId()), PAGE_SIZE));
		handlers.put("api.open.user.coupon_list", MineArea::coupons);
		handlers.put("api.open.user.prop_shop", r -> PartyArea.object("propList", r.store.table("props")).toJSONString());
		handlers.put("api.open.user.prop_party_list", MineArea::propParties);
		handlers.put("api.open.user.notice_setting_list", MineArea::noticeSettings);
		handlers.put("api.open.user.update_profile", MineArea::updateProfile);
		handlers.put("api.open.user.join_detail", MineArea::joinDetail);
	}

	/** Page page_num of the rows; isLastPage "0" while more follow. */
	static JSONObject page(Request r, List<JSONObject> rows, int size) {
		int pageNum = r.intParam("page_num", 1);
		return PartyArea.object("list", new JSONArray(new ArrayList<>(Request.page(rows, pageNum, size))))
				.fluentPut("isLastPage", "1".equals(Request.nextState(rows, pageNum, size)) ? "0" : "1");
	}

	/** The user's favourite parties after the one of last_id, ten at a time. */
	private static Object collects(Request r) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject collect : r.store.rows("collects", "userId", r.userId())) {
			if (collect.getLongValue("id") > Long.parseLong(r.param("last_id"))) {
				rows.add(collect);
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject collect : Request.page(rows, 1, PAGE_SIZE)) {
			JSONObject party = r.store.row("parties", "infoId", collect.getString("infoId"));
			list.add(new JSONObject().fluentPut("info_id", PartyArea.id36(party.getString("infoId"))).fluentPut("info_type", "party")
					.fluentPut("info_url", PartyArea.detailUrl(r, party)).fluentPut("info_title", party.getString("title"))
					.fluentPut("info_first_image", r.address(party.getString("image"))).fluentPut("start_date", PartyArea.startDate(party))
					.fluentPut("area_location", party.getString("district")).fluentPut("iconList", new JSONArray()));
		}
		String lastId = list.isEmpty() ? r.param("last_id") : rows.get(list.size() - 1).getString("id");
		return PartyArea.object("collect_list", list).fluentPut("lastId", lastId)
				.fluentPut("isLastPage", rows.size() > PAGE_SIZE ? "0" : "1");
	}

	/** Removes the favourites id_list names ([{"infoId36","infoType"}]). */
	private static Object cancelCollects(Request r) {
		JSONArray ids = JSONArray.parseArray(r.param("id_list"));
		for (JSONObject collect : r.store.rows("collects", "userId", r.userId())) {
			for (int i = 0; i < ids.size(); i++) {
				if (PartyArea.id36(collect.getString("infoId")).equals(ids.getJSONObject(i).getString("infoId36"))) {
					r.store.table("collects").remove(collect);
				}
			}
		}
		return "";
	}

	/** Users who follow the user, with their latest sign-up to one of the user's parties. */
	private static Object fans(Request r) {
		List<JSONObject> rows = new ArrayList<>();
		for (Object row : r.store.table("users")) {
			JSONObject user = (JSONObject) row;
			if (user.getJSONArray("follows").contains(r.userId())) {
				String lastJoin = "";
				for (JSONObject join : r.store.rows("joins", "userId", user.getString("userId"))) {
					JSONObject party = r.store.row("parties", "infoId", join.getString("infoId"));
					if (r.userId().equals(party.getString("organizerId")) && join.getString("orderDate").compareTo(lastJoin) > 0) {
						lastJoin = join.getString("orderDate");
					}
				}
				rows.add(new JSONObject().fluentPut("userId", user.getString("userId")).fluentPut("name", user.getString("nick"))
						.fluentPut("userHead", user.getString("headImg")).fluentPut("mobile", user.getString("mobile"))
						.fluentPut("userPlus", "0").fluentPut("isImLive", "1")
						.fluentPut("lastJoinDate", lastJoin.isEmpty() ? "" : "最近报名 " + lastJoin));
			}
		}
		return page(r, rows, PAGE_SIZE);
	}

	/** One income row per sign-up to the user's paid parties. */
	private static Object bills(Request r) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject party : r.store.rows("parties", "organizerId", r.userId())) {
			for (JSONObject join : PartyArea.isPaid(party) ? r.store.rows("joins", "infoId", party.getString("infoId"))
					: new ArrayList<JSONObject>()) {
				rows.add(new JSONObject().fluentPut("billTitle", party.getString("title") + " 报名费")
						.fluentPut("billDate", join.getString("orderDate")).fluentPut("billMoney", party.getString("price"))
						.fluentPut("billMark", "1").fluentPut("billState", "2").fluentPut("billStateText", "已到账"));
			}
		}
		return page(r, rows, PAGE_SIZE);
	}

	/** The coupons linked to the user's parties, five at a time. */
	private static Object coupons(Request r) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject coupon : r.store.rows("coupons", "userId", r.userId())) {
			JSONObject party = r.store.row("parties", "infoId", coupon.getString("infoId"));
			rows.add(((JSONObject) coupon.clone()).fluentPut("title", party.getString("title")));
		}
		return page(r, rows, 5);
	}

	/** The user's parties from today on, for a prop card. */
	private static Object propParties(Request r) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject party : r.store.rows("parties", "organizerId", r.userId())) {
			if (!PartyArea.date(party).isBefore(LocalDate.now())) {
				rows.add(new JSONObject().fluentPut("id36", PartyArea.id36(party.getString("infoId")))
						.fluentPut("title", party.getString("title")).fluentPut("posterImageApp", r.address(party.getString("image")))
						.fluentPut("startDate", PartyArea.startDate(party)).fluentPut("overDate", PartyArea.date(party) + " 23:59")
						.fluentPut("location", party.getString("address")));
			}
		}
		int page = r.intParam("page", 1);
		return PartyArea.object("infoList", Request.page(rows, page, PAGE_SIZE))
				.fluentPut("hasNextPage", Request.nextState(rows, page, PAGE_SIZE)).toJSONString();
	}

	/** The notice settings, each with the user's value (api.open.user.notice_setting) or its default. */
	private static Object noticeSettings(Request r) {
		JSONArray list = new JSONArray();
		for (Object row : r.store.table("noticeConfigs")) {
			JSONObject config = (JSONObject) ((JSONObject) row).clone();
			for (JSONObject setting : r.store.rows("noticeSettings", "userId", r.userId())) {
				if (config.getString("configKey").equals(setting.getString("configKey"))) {
					config.put("configValue", setting.getString("configValue"));
				}
			}
			list.add(config);
		}
		return PartyArea.object("list", list);
	}

	private static Object updateProfile(Request r) {
		String nick = r.param("nick").trim();
		if (nick.isEmpty() || nick.length() > 20) {
			throw new ApiError("3001", "昵称为1到20个字", "nick " + nick.length());
		}
		r.user.put("nick", nick);
		return new JSONObject().fluentPut("nick", nick);
	}

	/** The user's sign-up to the party infoId, with the organizer's contact. */
	private static Object joinDetail(Request r) {
		for (JSONObject join : r.store.rows("joins", "userId", r.userId())) {
			if (join.getString("infoId").equals(r.param("infoId"))) {
				JSONObject party = r.store.row("parties", "infoId", join.getString("infoId"));
				JSONObject organizer = r.store.row("users", "userId", party.getString("organizerId"));
				return new JSONObject().fluentPut("title", party.getString("title")).fluentPut("start_date", PartyArea.startDate(party))
						.fluentPut("location", party.getString("address")).fluentPut("payOrderNum", join.getString("orderHeadId"))
						.fluentPut("shopName", OrganizerArea.shop(r, organizer.getString("userId")).getString("shopName"))
						.fluentPut("contactMobile", organizer.getString("mobile")).fluentPut("isRegistRongcloud", "1")
						.fluentPut("userId36", PartyArea.id36(organizer.getString("userId"))).toJSONString();
			}
		}
		throw new ApiError("3002", "没有找到这次报名", "no join of " + r.param("infoId"));
	}
}

/*
 * Stand-in for the app's own server: the home and category pages (the city's party list with its
 * hot tags, home and channel data, weekend parties, tag groups), follows, and the distance of a
 * party from a point. Seed: server/seed/home.json (hot tags, tag groups, party coordinates).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class HomeArea implements Area {

	@Override
	public String seed() {
		return "home";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.system.local_party", HomeArea::localParties);
		handlers.put("api.open.system.home_data", HomeArea::homeData);
		handlers.put("api.open.system.channel_data", HomeArea::homeData);
		handlers.put("api.open.system.weekend_party", HomeArea::weekend);
		handlers.put("api.open.system.tag_group_list", HomeArea::tagGroups);
		handlers.put("api.open.system.tag_group", HomeArea::tagGroup);
		handlers.put("api.open.system.tag_group_search", HomeArea::tagGroup);
		handlers.put("api.open.user.focus", HomeArea::focus);
	}

	/** The city's (area_id) upcoming parties, ten a page (page_num), with the hot tags. */
	private static Object localParties(Request r) {
		List<JSONObject> parties = PartyArea.upcoming(r, r.param("area_id"), LocalDate.now());
		int pageNum = r.intParam("page_num", 1);
		return PartyArea.object("partyList", homeItems(r, Request.page(parties, pageNum, 10)))
				.fluentPut("tabList", r.store.table("homeTabs")).fluentPut("more", Request.nextState(parties, pageNum, 10))
				.fluentPut("pageTimes", String.valueOf(pageNum));
	}

	/** The city's (area_id) upcoming parties, ten a page (page_num). */
	private static Object homeData(Request r) {
		return page(r, PartyArea.upcoming(r, r.param("area_id"), LocalDate.now()), r.intParam("page_num", 1), 10);
	}

	/**
	 * The city's parties of the coming weekend and the one after (date_type "1" this Saturday,
	 * "2" this Sunday, "3" next Saturday, "4" next Sunday, else all four days), each with its
	 * dateType, ten a page (page_num).
	 */
	private static Object weekend(Request r) {
		LocalDate saturday = LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY));
		LocalDate[] days = {saturday, LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)),
				saturday.plusDays(7), saturday.plusDays(8)};
		List<JSONObject> found = new ArrayList<>();
		List<String> types = new ArrayList<>();
		for (JSONObject party : PartyArea.upcoming(r, r.param("area_id"), LocalDate.now())) {
			for (int i = 0; i < days.length; i++) {
				String type = String.valueOf(i + 1);
				if (days[i].equals(PartyArea.date(party)) && (!PartyArea.isSet(r.param("date_type"))
						|| type.equals(r.param("date_type")))) {
					found.add(party);
					types.add(type);
				}
			}
		}
		JSONObject page = page(r, found, r.intParam("page_num", 1), 10);
		JSONArray list = page.getJSONArray("infoList");
		int from = (r.intParam("page_num", 1) - 1) * 10;
		for (int i = 0; i < list.size(); i++) {
			list.getJSONObject(i).put("dateType", types.get(from + i));
		}
		return page;
	}

	/** The city's (area_id) tag groups that have upcoming parties, each with its first page of three. */
	private static Object tagGroups(Request r) {
		JSONArray groups = new JSONArray();
		for (Object row : r.store.table("tagGroups")) {
			JSONObject group = tagGroupPage(r, (JSONObject) row, 1, 3);
			if (!group.getJSONArray("infoList").isEmpty()) {
				groups.add(group);
			}
		}
		return PartyArea.object("groupList", groups);
	}

	/** A page (page_num, page_size) of the tag group's (tagGroupId) upcoming parties in the city (area_id). */
	private static Object tagGroup(Request r) {
		JSONObject group = r.store.row("tagGroups", "tagGroupId", r.param("tagGroupId"));
		if (group == null) {
			throw new ApiError("1404", "没有这个标签组", "tagGroupId " + r.param("tagGroupId"));
		}
		return tagGroupPage(r, group, r.intParam("page_num", 1), r.intParam("page_size", 20));
	}

	private static JSONObject tagGroupPage(Request r, JSONObject group, int pageNum, int pageSize) {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject party : PartyArea.upcoming(r, r.param("area_id"), LocalDate.now())) {
			if (group.getJSONArray("categoryIds").contains(party.getString("categoryId"))) {
				found.add(party);
			}
		}
		return new JSONObject().fluentPut("tagGroupId", group.getString("tagGroupId"))
				.fluentPut("tagGroupName", group.getString("name"))
				.fluentPut("infoList", homeItems(r, Request.page(found, pageNum, pageSize)))
				.fluentPut("hasNextPage", Request.nextState(found, pageNum, pageSize))
				.fluentPut("searchLevel", "1").fluentPut("searchIndex", String.valueOf(Math.min(pageNum * pageSize, found.size())));
	}

	/** Follows ("1") or unfollows ("2", focusState) the organizer (shopId) for the signed-in user. */
	private static Object focus(Request r) {
		JSONArray follows = r.user.getJSONArray("follows");
		String shopId = r.param("shopId");
		if (r.store.row("users", "userId", shopId) == null) {
			throw new ApiError("1404", "主办方不存在", "shopId " + shopId);
		}
		follows.remove(shopId);
		if ("1".equals(r.param("focusState"))) {
			follows.add(shopId);
		}
		return new JSONObject().fluentPut("status", "0").fluentPut("focusState", r.param("focusState"))
				.fluentPut("shopId", shopId);
	}

	private static JSONObject page(Request r, List<JSONObject> parties, int pageNum, int pageSize) {
		return PartyArea.object("infoList", homeItems(r, Request.page(parties, pageNum, pageSize)))
				.fluentPut("hasNextPage", Request.nextState(parties, pageNum, pageSize));
	}

	/** Parties as the home lists show them. */
	private static JSONArray homeItems(Request r, List<JSONObject> parties) {
		JSONArray list = new JSONArray();
		for (JSONObject party : parties) {
			list.add(new JSONObject().fluentPut("infoType", "party").fluentPut("infoId36", PartyArea.id36(party.getString("infoId")))
					.fluentPut("title", party.getString("title")).fluentPut("infoDate", PartyArea.startDate(party))
					.fluentPut("location", party.getString("district")).fluentPut("posterImage", r.address(party.getString("image")))
					.fluentPut("partyUrl", PartyArea.detailUrl(r, party)).fluentPut("partyType", party.getString("partyType"))
					.fluentPut("iconList", new JSONArray()));
		}
		return list;
	}

	/** Sorts the parties by distance from the point (location_lat, location_lon); nearest first. */
	static void sortByDistance(Request r, List<JSONObject> parties) {
		parties.sort(Comparator.comparingDouble(party -> kilometres(r, party)));
	}

	/** "1.2km" from the point (location_lat, location_lon), "" without a point or coordinates. */
	static String distance(Request r, JSONObject party) {
		double km = kilometres(r, party);
		return km == Double.MAX_VALUE ? "" : String.format("%.1fkm", km);
	}

	private static double kilometres(Request r, JSONObject party) {
		JSONObject point = r.store.row("partyPoints", "infoId", party.getString("infoId"));
		if (point == null || r.param("location_lat").isEmpty() || r.param("location_lon").isEmpty()) {
			return Double.MAX_VALUE;
		}
		double lat = Double.parseDouble(r.param("location_lat"));
		double dLat = Math.toRadians(point.getDoubleValue("lat") - lat);
		double dLon = Math.toRadians(point.getDoubleValue("lon") - Double.parseDouble(r.param("location_lon")))
				* Math.cos(Math.toRadians(lat));
		return 6371 * Math.sqrt(dLat * dLat + dLon * dLon);
	}
}

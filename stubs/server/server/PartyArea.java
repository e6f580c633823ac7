/*
 * Stand-in for the app's own server: cities, categories, party search, recommended and joined
 * parties (trips). Seed: server/seed/parties.json. A party's date is "day" days from today at
 * "time", so the seed stays current.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

class PartyArea implements Area {

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

	@Override
	public String seed() {
		return "parties";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.system.all.area", r -> object("area_all_list", r.store.table("areas")));
		handlers.put("api.open.system.category_list", PartyArea::categories);
		handlers.put("api.open.system.info_search", PartyArea::search);
		handlers.put("api.open.system.trip.recommend", PartyArea::recommend);
		handlers.put("api.open.managerinfo.trip.date_list", PartyArea::tripDates);
		handlers.put("api.open.managerinfo.trip.list", PartyArea::trips);
	}

	/** Categories that have an upcoming party in the city. */
	private static Object categories(Request r) {
		JSONArray list = new JSONArray();
		for (Object row : r.store.table("categories")) {
			JSONObject category = (JSONObject) row;
			for (JSONObject party : upcoming(r, r.param("area_id"), LocalDate.now())) {
				if (category.getString("categoryId").equals(party.getString("categoryId"))) {
					list.add(new JSONObject().fluentPut("parentId", category.getString("categoryId"))
							.fluentPut("name", category.getString("name")).fluentPut("img", category.getString("img")));
					break;
				}
			}
		}
		return object("category_list", list);
	}

	/**
	 * Upcoming parties of the city (area_id) by category (tagGroupId), tag (tagId), date
	 * (start_date: yyyy-MM-dd or yyyyMMdd, else any), fee (is_charge "0" free, "1" paid) and plus
	 * (plusParty "1": none, the seed has no plus party) and title (keyword), nearest first with sorting "3",
 * page_num/page_size.
	 */
	private static Object search(Request r) {
		List<JSONObject> found = new ArrayList<>();
		LocalDate date = parseDate(r.param("start_date"));
		for (JSONObject party : upcoming(r, r.param("area_id"), LocalDate.now())) {
			if ((!isSet(r.param("tagGroupId")) || r.param("tagGroupId").equals(party.getString("categoryId")))
					&& (!isSet(r.param("tagId")) || party.getJSONArray("tagIds").contains(r.param("tagId")))
					&& (date == null || date.equals(date(party)))
					&& (!isSet(r.param("is_charge")) || r.param("is_charge").equals(isPaid(party) ? "1" : "0"))
					&& !"1".equals(r.param("plusParty")) && party.getString("title").contains(r.param("keyword"))) {
				found.add(party);
			}
		}
		if ("3".equals(r.param("sorting"))) {
			HomeArea.sortByDistance(r, found);
		}
		int pageNum = r.intParam("page_num", 1);
		int pageSize = r.intParam("page_size", 20);
		JSONArray list = new JSONArray();
		for (JSONObject party : Request.page(found, pageNum, pageSize)) {
			list.add(listItem(r, party));
		}
		return object("infoList", list).fluentPut("nextState", Request.nextState(found, pageNum, pageSize))
				.fluentPut("ops_index", String.valueOf(Math.min(pageNum * pageSize, found.size())));
	}

	/** Parties of the city from the day (date, yyyyMMdd) on, the first ten. */
	private static Object recommend(Request r) {
		JSONArray list = new JSONArray();
		for (JSONObject party : Request.page(upcoming(r, r.param("area_id"), parseDate(r.param("date"))), 1, 10)) {
			list.add(listItem(r, party));
		}
		return object("infoList", list);
	}

	/** The days (yyyyMMdd) with a party the user joined. */
	private static Object tripDates(Request r) {
		TreeSet<String> days = new TreeSet<>();
		for (JSONObject party : joined(r)) {
			days.add(date(party).format(DAY));
		}
		return object("date_list", new JSONArray(new ArrayList<Object>(days)));
	}

	/** The parties the user joined on the day (date, yyyyMMdd). */
	private static Object trips(Request r) {
		JSONArray list = new JSONArray();
		for (JSONObject join : r.store.rows("joins", "userId", r.userId())) {
			JSONObject party = r.store.row("parties", "infoId", join.getString("infoId"));
			if (date(party).format(DAY).equals(r.param("date"))) {
				list.add(new JSONObject().fluentPut("info_id", party.getString("infoId"))
						.fluentPut("info_Id36", id36(party.getString("infoId")))
						.fluentPut("info_title", party.getString("title")).fluentPut("info_start_date", startDate(party))
						.fluentPut("info_location", party.getString("address")).fluentPut("info_image_url", r.address(party.getString("image")))
						.fluentPut("info_url", detailUrl(r, party)).fluentPut("party_type", party.getString("partyType"))
						.fluentPut("publishUserId36", id36(party.getString("organizerId")))
						.fluentPut("orderHeadId", join.getString("orderHeadId")).fluentPut("iconList", new JSONArray()));
			}
		}
		return object("trip_list", list);
	}

	static List<JSONObject> joined(Request r) {
		List<JSONObject> parties = new ArrayList<>();
		for (JSONObject join : r.store.rows("joins", "userId", r.userId())) {
			parties.add(r.store.row("parties", "infoId", join.getString("infoId")));
		}
		return parties;
	}

	/** Parties of the city (every city when blank) from the day on (today when null), by date. */
	static List<JSONObject> upcoming(Request r, String cityId, LocalDate from) {
		LocalDate day = from == null ? LocalDate.now() : from;
		List<JSONObject> parties = new ArrayList<>();
		for (Object row : r.store.table("parties")) {
			JSONObject party = (JSONObject) row;
			if ((!isSet(cityId) || cityId.equals(party.getString("cityId"))) && !date(party).isBefore(day)) {
				parties.add(party);
			}
		}
		parties.sort(Comparator.comparing(PartyArea::startDate));
		return parties;
	}

	/** A party as the party lists show it. */
	static JSONObject listItem(Request r, JSONObject party) {
		return new JSONObject().fluentPut("info_id", party.getString("infoId")).fluentPut("info_type", "party")
				.fluentPut("info_title", party.getString("title")).fluentPut("info_start_date", startDate(party))
				.fluentPut("infoStartDate", startDate(party)).fluentPut("info_area_name", party.getString("district"))
				.fluentPut("info_image_url", r.address(party.getString("image"))).fluentPut("info_detail_url", detailUrl(r, party))
				.fluentPut("partyType", party.getString("partyType")).fluentPut("plusDiscountPriceRange", "")
				.fluentPut("priceWithSign", isPaid(party) ? "¥" + party.getString("price") : "免费")
				.fluentPut("highlight", "不限".equals(party.getString("personLimit")) ? "人数不限"
						: "限" + party.getString("personLimit") + "人")
				.fluentPut("info_distance", HomeArea.distance(r, party)).fluentPut("iconList", new JSONArray());
	}

	/** "day" days from today, or the coming "weekday" (1 Monday ... 7 Sunday) */
	static LocalDate date(JSONObject party) {
		if (party.containsKey("weekday")) {
			return LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.of(party.getIntValue("weekday"))));
		}
		return LocalDate.now().plusDays(party.getIntValue("day"));
	}

	/** yyyy-MM-dd HH:mm */
	static String startDate(JSONObject party) {
		return date(party) + " " + party.getString("time");
	}

	static boolean isPaid(JSONObject party) {
		return Double.parseDouble(party.getString("price")) > 0;
	}

	static String detailUrl(Request r, JSONObject party) {
		return r.baseUrl + "web/party/" + party.getString("infoId");
	}

	static String id36(String id) {
		return Long.toString(Long.parseLong(id), 36);
	}

	/** A filter value other than blank and "-1". */
	static boolean isSet(String filter) {
		return !filter.isEmpty() && !"-1".equals(filter);
	}

	/** yyyy-MM-dd or yyyyMMdd, else null. */
	private static LocalDate parseDate(String text) {
		try {
			return LocalDate.parse(text.replace("-", ""), DAY);
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	static JSONObject object(String key, Object value) {
		return new JSONObject().fluentPut(key, value);
	}
}

/*
 * Stand-in for the app's own server: one party's management (data overview, sign-up audit,
 * sign-up state, deleting, copying, editing its place, contact, tags, poster and welfare), the
 * invitation poster templates, traffic cards and invoices, and the QR picture of a party's page
 * address (/qr?text=<address>, a PNG) that the posters show. Seed:
 * server/seed/manage.json (with the parties' page hits, a row a hit, "day" days from today). The
 * edits are kept on the party's row of the "parties" table, its point on its row of "partyPoints".
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class ManageArea implements Area {

	private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

	@Override
	public String seed() {
		return "manage";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.managerinfo.join_count",
				r -> PartyArea.object("list_count", String.valueOf(joins(r, party(r)).size())));
		handlers.put("api.open.managerinfo.data_overview", ManageArea::overview);
		handlers.put("api.open.managerinfo.party_details", r -> details(r, party(r)));
		handlers.put("api.open.managerinfo.party_info", ManageArea::partyInfo);
		handlers.put("api.open.managerinfo.party_delete", ManageArea::delete);
		handlers.put("api.open.managerinfo.party_copy", ManageArea::copy);
		handlers.put("api.open.managerinfo.welfare", r -> set(party(r), "welfare", "1".equals(r.param("state")) ? "1" : "2"));
		handlers.put("api.open.managerinfo.update_location", ManageArea::updateLocation);
		handlers.put("api.open.managerinfo.update_tag", ManageArea::updateTag);
		handlers.put("api.open.managerinfo.update_field", ManageArea::updateField);
		handlers.put("api.open.managerinfo.tag_options",
				r -> PartyArea.object("list", r.store.table("tag".equals(r.param("type")) ? "partyTags" : "joinForms")));
		handlers.put("api.open.managerinfo.join_audit_list", ManageArea::auditList);
		handlers.put("api.open.managerinfo.join_audit", ManageArea::audit);
		handlers.put("api.open.managerinfo.join_state", ManageArea::joinState);
		handlers.put("api.open.managerinfo.invitation_templates", r -> {
			party(r);
			return PartyArea.object("templateList", r.store.table("invitationTemplates"));
		});
		handlers.put("api.open.user.prop_card", ManageArea::propCard);
		handlers.put("api.open.user.prop_use", ManageArea::useProp);
		handlers.put("api.open.user.prop_cancel", ManageArea::cancelProp);
		handlers.put("api.open.user.prop_log", ManageArea::propLogs);
		handlers.put("api.open.managerinfo.invoice_submit", ManageArea::invoice);
		handlers.put("api.open.managerinfo.party_orders", ManageArea::orders);
		handlers.put("api.open.managerinfo.join_message", ManageArea::joinMessage);
		handlers.put("api.open.managerinfo.refund_list", ManageArea::refunds);
		handlers.put("api.open.managerinfo.invoice_list", r -> PartyArea.object("invoiceList", r.store.rows("invoices", "userId", r.userId())));
	}

	/** The user's party of info_id. */
	private static JSONObject party(Request r) {
		return OrganizerArea.ownParty(r, r.param("info_id"));
	}

	private static List<JSONObject> joins(Request r, JSONObject party) {
		return r.store.rows("joins", "infoId", party.getString("infoId"));
	}

	private static Object set(JSONObject party, String key, String value) {
		party.put(key, value);
		return value;
	}

	private static String field(JSONObject party, String key, String def) {
		String value = party.getString(key);
		return value == null ? def : value;
	}

	/** "省 市 区" of the party's place. */
	private static String locationArea(Request r, JSONObject party) {
		JSONObject city = r.store.row("areas", "area_id", party.getString("cityId"));
		String cityName = city == null ? "" : city.getString("area_name");
		return field(party, "locationArea", cityName + " " + cityName + " " + party.getString("district"));
	}

	/** Joins, hits, shares and income of the last seven days, and their totals. */
	private static Object overview(Request r) {
		JSONObject party = party(r);
		List<JSONObject> joins = joins(r, party);
		List<JSONObject> hits = r.store.rows("hits", "infoId", party.getString("infoId"));
		List<JSONObject> shares = r.store.rows("shares", "infoId", party.getString("infoId"));
		JSONObject overview = new JSONObject();
		JSONArray dates = new JSONArray();
		JSONArray dailyJoin = new JSONArray();
		JSONArray dailyHits = new JSONArray();
		JSONArray dailyShare = new JSONArray();
		JSONArray dailyMoney = new JSONArray();
		double price = Double.parseDouble(party.getString("price"));
		for (int i = 6; i >= 0; i--) {
			String day = LocalDate.now().minusDays(i).toString();
			int count = 0;
			for (JSONObject join : joins) {
				count += join.getString("orderDate").startsWith(day) ? 1 : 0;
			}
			dates.add(day);
			dailyJoin.add(count);
			dailyHits.add(hits.stream().filter(hit -> day.equals(day(hit))).count());
			dailyShare.add(shares.stream().filter(share -> day.equals(day(share))).count());
			dailyMoney.add(count * price);
		}
		overview.fluentPut("dateArray", dates).fluentPut("dailyJoin", dailyJoin).fluentPut("dailyHits", dailyHits)
				.fluentPut("dailyShare", dailyShare).fluentPut("dailyMoney", dailyMoney)
				.fluentPut("hit", String.valueOf(dailyHits.getIntValue(6))).fluentPut("share", String.valueOf(dailyShare.getIntValue(6)))
				.fluentPut("join", String.valueOf(dailyJoin.getIntValue(6))).fluentPut("money", String.valueOf(dailyMoney.getDoubleValue(6)));
		return new JSONObject().fluentPut("overview", overview).fluentPut("allHits", String.valueOf(hits.size()))
				.fluentPut("allShares", String.valueOf(shares.size()))
				.fluentPut("allJoins", String.valueOf(joins.size())).fluentPut("allMoney", String.format("%.2f", joins.size() * price))
				.fluentPut("allBooking", String.valueOf(joins.size())).fluentPut("dataVersion", "1");
	}

	/** The day of a hit or share row: its "date", or "day" days from today for a seeded row. */
	private static String day(JSONObject row) {
		String date = row.getString("date");
		return date != null ? date : LocalDate.now().plusDays(row.getIntValue("day")).toString();
	}

	/**
	 * The party as its manage and edit pages, the poster pages and the live manage page show it;
	 * start_date with seconds for a voice-live talk, whose invitation reads them.
	 */
	private static JSONObject details(Request r, JSONObject party) {
		String infoId = party.getString("infoId");
		JSONObject shop = OrganizerArea.shop(r, party.getString("organizerId"));
		String url = PartyArea.detailUrl(r, party);
		String poster = r.address(party.getString("image"));
		String area = locationArea(r, party);
		String address = field(party, "address", "");
		int pending = pending(r, infoId).size();
		boolean ended = PartyArea.date(party).isBefore(LocalDate.now());
		JSONObject share = new JSONObject().fluentPut("shareTitle", party.getString("title")).fluentPut("shareSummary", party.getString("content"))
				.fluentPut("shareWapUrl", url).fluentPut("shareWechatUrl", url).fluentPut("sendToSMS", party.getString("title") + " " + url)
				.fluentPut("info_image", poster).fluentPut("posterImage", poster).fluentPut("startDate", PartyArea.startDate(party))
				.fluentPut("location", area + address).fluentPut("shopName", shop.getString("shopName")).fluentPut("shopImg", shop.getString("shopLogo"));
		return new JSONObject().fluentPut("infoId", infoId).fluentPut("infoType", "party").fluentPut("title", party.getString("title"))
				.fluentPut("content", party.getString("content")).fluentPut("start_date", PartyArea.startDate(party)
						+ ("voiceLive".equals(party.getString("partyType")) ? ":00" : ""))
				.fluentPut("location_area", area).fluentPut("location", address)
				.fluentPut("location_code", field(party, "locationCode", "")).fluentPut("locationLat", point(r, party, "lat", "0"))
				.fluentPut("locationLon", point(r, party, "lon", "0")).fluentPut("remark", field(party, "remark", ""))
				.fluentPut("province", area.split(" ")[0]).fluentPut("contactMobile", field(party, "contactMobile", ""))
				.fluentPut("tagId", field(party, "tagId", "")).fluentPut("tagName", field(party, "tagName", ""))
				.fluentPut("infoFormsId", field(party, "infoFormsId", "")).fluentPut("infoFormsName", field(party, "infoFormsName", ""))
				.fluentPut("posterImage", poster).fluentPut("poster_id", field(party, "posterId", "")).fluentPut("qr_code_url", r.baseUrl + "qr?text=" + url)
				.fluentPut("shop_image_url", shop.getString("shopLogo")).fluentPut("shop_name", shop.getString("shopName"))
				.fluentPut("item_price", PartyArea.isPaid(party) ? "¥" + party.getString("price") : "免费").fluentPut("shareEntity", share)
				.fluentPut("in_dustbin", "0").fluentPut("isShowWelfare", field(party, "welfare", "2"))
				.fluentPut("state", ended ? "4" : field(party, "joinState", "0")).fluentPut("joinSum", String.valueOf(joins(r, party).size()))
				.fluentPut("joinRed", String.valueOf(pending)).fluentPut("hits", String.valueOf(r.store.rows("hits", "infoId", infoId).size()))
				.fluentPut("shares", String.valueOf(r.store.rows("shares", "infoId", infoId).size())).fluentPut("info_favorite_count", "0")
				.fluentPut("moreMark", "报名设置、订单导出").fluentPut("moreMarkAlert", "更多功能请在电脑端管理后台使用")
				.fluentPut("webUrl", url).fluentPut("cell_phone", field(party, "contactMobile", "")).fluentPut("qq", "").fluentPut("wechat", "")
				.fluentPut("isHideJoin", field(party, "isHideJoin", "0"));
	}

	/**
	 * The party's content for copying: title, place and its images ("key,url|"); and for the
	 * editor its dates, tickets, limit, place, category, poster and contact.
	 */
	private static Object partyInfo(Request r) {
		JSONObject party = party(r);
		String poster = r.address(party.getString("image"));
		JSONObject category = r.store.row("categories", "categoryId", party.getString("categoryId"));
		return new JSONObject().fluentPut("infoId", party.getString("infoId")).fluentPut("title", party.getString("title"))
				.fluentPut("scene", "0").fluentPut("location_area", locationArea(r, party)).fluentPut("location", field(party, "address", ""))
				.fluentPut("imageNetUrls", poster.isEmpty() ? "" : "poster," + poster + "|")
				.fluentPut("start_date", PartyArea.startDate(party)).fluentPut("end_date", field(party, "endDate", ""))
				.fluentPut("deadline", field(party, "deadline", "")).fluentPut("payItem", payItem(party))
				.fluentPut("join_count_limit", "不限".equals(party.getString("personLimit")) ? "" : party.getString("personLimit"))
				.fluentPut("location_code", field(party, "locationCode", "")).fluentPut("location_lat", point(r, party, "lat", ""))
				.fluentPut("location_lon", point(r, party, "lon", "")).fluentPut("contact_mobile", field(party, "contactMobile", ""))
				.fluentPut("info_category_big", party.getString("categoryId"))
				.fluentPut("info_category_big_name", category == null ? "" : category.getString("name")).fluentPut("posterImage", poster)
				.fluentPut("join_property", field(party, "joinProperty", "")).fluentPut("refund_state", field(party, "refundState", "0"));
	}

	/**
	 * Deletes the party and every row that points at it (sign-ups, audits, refunds, favourites, ...),
	 * and its sign-up promotion with that promotion's rows, which are keyed "id".
	 */
	private static Object delete(Request r) {
		String infoId = party(r).getString("infoId");
		r.store.removeRows("infoId", infoId);
		r.store.removeRows("id", infoId);
		return "1";
	}

	/** A new party of the user with the copied title, the rest as the original. */
	private static Object copy(Request r) {
		JSONObject copy = (JSONObject) party(r).clone();
		long id = 30000;
		for (Object row : r.store.table("parties")) {
			id = Math.max(id, Long.parseLong(((JSONObject) row).getString("infoId")));
		}
		copy.put("infoId", String.valueOf(id + 1));
		copy.put("title", r.param("title"));
		r.store.table("parties").add(copy);
		setPoint(r, copy, point(r, party(r), "lat", ""), point(r, party(r), "lon", ""));
		return copy.getString("infoId");
	}

	private static Object updateLocation(Request r) {
		JSONObject party = party(r);
		if (r.param("location").trim().isEmpty()) {
			throw new ApiError("3002", "活动详细地点不能为空", "blank location");
		}
		setPlace(r, party, r.param("location_area"), r.param("location"), r.param("location_code"),
				r.param("location_lat"), r.param("location_lon"), r.param("remark"));
		return "1";
	}

	/**
	 * The party's place, one set of fields for every writer: "省 市 区", address, district (the area's
	 * last part), code, point and remark; an empty address clears them all, a save without a new
	 * point keeps the stored one.
	 */
	static void setPlace(Request r, JSONObject party, String area, String address, String code, String lat, String lon,
			String remark) {
		boolean empty = address.trim().isEmpty();
		String[] parts = area.trim().split(" +");
		party.put("locationArea", empty ? "" : area);
		party.put("address", empty ? "" : address);
		party.put("district", empty ? "" : parts[parts.length - 1]);
		party.put("locationCode", empty ? "" : code);
		party.put("remark", empty ? "" : remark);
		if (empty) {
			r.store.table("partyPoints").remove(r.store.row("partyPoints", "infoId", party.getString("infoId")));
		}
		setPoint(r, party, lat, lon);
	}

	/**
	 * The party's point, kept in one place (its row of partyPoints): a new one replaces it; none, or
	 * 0,0 (the app's "no point"), keeps it.
	 */
	static void setPoint(Request r, JSONObject party, String lat, String lon) {
		if (lat.isEmpty() || lon.isEmpty() || Double.parseDouble(lat) == 0 && Double.parseDouble(lon) == 0) {
			return;
		}
		JSONArray points = r.store.table("partyPoints");
		points.remove(r.store.row("partyPoints", "infoId", party.getString("infoId")));
		points.add(new JSONObject().fluentPut("infoId", party.getString("infoId"))
				.fluentPut("lat", Double.parseDouble(lat)).fluentPut("lon", Double.parseDouble(lon)));
	}

	/** The lat or lon of the party's stored point, def without one. */
	private static String point(Request r, JSONObject party, String key, String def) {
		JSONObject point = r.store.row("partyPoints", "infoId", party.getString("infoId"));
		return point == null ? def : point.getString(key);
	}

	/** The party's tickets; a paid party without a ticket list has its price as one ticket. */
	private static String payItem(JSONObject party) {
		String payItem = field(party, "payItem", "");
		return !payItem.isEmpty() || !PartyArea.isPaid(party) ? payItem : new JSONArray().fluentAdd(
				new JSONObject().fluentPut("name", "普通票").fluentPut("price", party.getString("price"))).toJSONString();
	}

	private static Object updateTag(Request r) {
		JSONObject party = party(r);
		boolean tag = "tag".equals(r.param("type"));
		JSONObject option = r.store.row(tag ? "partyTags" : "joinForms", "object_id", r.param("id"));
		if (option == null) {
			throw new ApiError("3003", "没有这个选项", "no option " + r.param("id"));
		}
		party.put(tag ? "tagId" : "infoFormsId", r.param("id"));
		party.put(tag ? "tagName" : "infoFormsName", option.getString("object_desc"));
		return new JSONObject().fluentPut("type", r.param("type")).fluentPut("id", r.param("id"))
				.fluentPut("name", option.getString("object_desc")).fluentPut("msg", "已保存");
	}

	/** title, contactMobile or poster_image (with its id); answers the new share info. */
	private static Object updateField(Request r) {
		JSONObject party = party(r);
		String key = r.param("key");
		if ("title".equals(key)) {
			party.put("title", r.param("value"));
		} else if ("contactMobile".equals(key)) {
			party.put("contactMobile", r.param("value"));
		} else if ("isHideJoin".equals(key)) {
			party.put("isHideJoin", "1".equals(r.param("value")) ? "1" : "0");
		} else if ("poster_image".equals(key)) {
			party.put("image", r.param("value"));
			party.put("posterId", r.param("id"));
		} else {
			throw new ApiError("3004", "不能修改这一项", "key " + key);
		}
		return new JSONObject().fluentPut("msg", "已保存").fluentPut("shareEntity", details(r, party).get("shareEntity"))
				.fluentPut("joinOptions", new JSONArray());
	}

	/**
	 * The party's sign-ups waiting for audit: those of joinAudits, and joins whose ticket is not
	 * accepted yet (joinId is the join's order).
	 */
	static List<JSONObject> pending(Request r, String infoId) {
		List<JSONObject> pending = new ArrayList<>();
		for (JSONObject join : r.store.rows("joinAudits", "infoId", infoId)) {
			if ("0".equals(join.getString("state"))) {
				pending.add(join);
			}
		}
		for (JSONObject ticket : r.store.rows("tickets", "infoId", infoId)) {
			JSONObject join = r.store.row("joins", "orderHeadId", ticket.getString("joinPartyId"));
			if ("0".equals(ticket.getString("isAccept")) && join != null) {
				pending.add(new JSONObject().fluentPut("joinId", ticket.getString("joinPartyId")).fluentPut("nick", ticket.getString("bigName"))
						.fluentPut("mobile", ticket.getString("mobile")).fluentPut("feeName", ticket.getString("payItemName"))
						.fluentPut("joinDate", join.getString("orderDate")));
			}
		}
		return pending;
	}

	/** The party's pending sign-ups, twenty a page (page_num). */
	private static Object auditList(Request r) {
		List<JSONObject> pending = pending(r, party(r).getString("infoId"));
		int pageNum = r.intParam("page_num", 1);
		JSONArray list = new JSONArray();
		for (JSONObject join : Request.page(pending, pageNum, 20)) {
			list.add(new JSONObject().fluentPut("joinId", join.getString("joinId")).fluentPut("userNick", join.getString("nick"))
					.fluentPut("mobile", join.getString("mobile")).fluentPut("feeName", join.getString("feeName"))
					.fluentPut("joinDate", join.getString("joinDate")));
		}
		return PartyArea.object("list", list).fluentPut("total", String.valueOf(pending.size()))
				.fluentPut("state", Request.nextState(pending, pageNum, 20));
	}

	/**
	 * Passes (status "2": the sign-up becomes a join, or its ticket is accepted) or refuses ("1":
	 * a join's ticket and the join are removed) the pending sign-ups join_ids.
	 */
	private static Object audit(Request r) {
		String infoId = String.valueOf(Long.parseLong(r.param("info_id36"), 36));
		OrganizerArea.ownParty(r, infoId);
		boolean pass = "2".equals(r.param("status"));
		int count = 0;
		for (String joinId : r.param("join_ids").split(",")) {
			JSONObject join = r.store.row("joinAudits", "joinId", joinId);
			JSONObject ticket = r.store.row("tickets", "joinPartyId", joinId);
			if (join == null && ticket != null && infoId.equals(ticket.getString("infoId")) && "0".equals(ticket.getString("isAccept"))) {
				if (pass) {
					ticket.put("isAccept", "1");
				} else {
					r.store.table("tickets").remove(ticket);
					r.store.table("joins").remove(r.store.row("joins", "orderHeadId", joinId));
				}
				count++;
				continue;
			}
			if (join == null || !infoId.equals(join.getString("infoId")) || !"0".equals(join.getString("state"))) {
				continue;
			}
			join.put("state", pass ? "2" : "1");
			count++;
			if (pass) {
				r.store.table("joins").add(new JSONObject().fluentPut("userId", join.getString("userId")).fluentPut("infoId", infoId)
						.fluentPut("orderHeadId", "O" + joinId).fluentPut("orderDate", LocalDateTime.now().format(MINUTE)));
			}
		}
		if (count == 0) {
			throw new ApiError("3005", "没有可审核的报名", "none pending of " + r.param("join_ids"));
		}
		return (pass ? "已通过" : "已拒绝") + count + "人的报名";
	}

	/** Opens (state "0") or closes ("5") sign-up. */
	private static Object joinState(Request r) {
		JSONObject party = party(r);
		party.put("joinState", "5".equals(r.param("state")) ? "5" : "0");
		return new JSONObject().fluentPut("state", party.getString("joinState")).fluentPut("msg", "5".equals(r.param("state")) ? "报名已关闭" : "报名已开启");
	}

	private static Object propCard(Request r) {
		JSONObject card = r.store.row("propCards", "propId", r.param("propId"));
		if (card == null) {
			card = r.store.row("propCards", "propId", "1003");
		}
		JSONArray props = new JSONArray();
		for (JSONObject prop : r.store.rows("userProps", "userId", r.userId())) {
			if (prop.getString("propId").equals(card.getString("propId"))) {
				props.add(prop);
			}
		}
		return new JSONObject().fluentPut("appDescList", new JSONObject().fluentPut("acquireMap", card.get("acquireMap"))
				.fluentPut("introduceMap", new JSONObject().fluentPut("title", card.getString("title")).fluentPut("equityList", card.get("equityList"))))
				.fluentPut("userPropList", props);
	}

	/** Uses one of the user's cards (state "1" unused) on one of the user's parties; the record waits for audit. */
	private static Object useProp(Request r) {
		JSONObject prop = r.store.row("userProps", "userPropId", r.param("userPropId"));
		if (prop == null || !r.userId().equals(prop.getString("userId")) || !"1".equals(prop.getString("state"))) {
			throw new ApiError("3006", "这张流量卡不能使用", "prop " + r.param("userPropId"));
		}
		JSONObject party = OrganizerArea.ownParty(r, r.param("infoId"));
		prop.put("state", "2");
		LocalDate start = LocalDate.now().plusDays(1);
		r.store.table("propLogs").add(new JSONObject().fluentPut("userPropLogId", "L" + prop.getString("userPropId"))
				.fluentPut("userPropId", prop.getString("userPropId")).fluentPut("userId", r.userId()).fluentPut("propId", prop.getString("propId"))
				.fluentPut("infoTitle", party.getString("title")).fluentPut("startDate", start.toString()).fluentPut("endDate", start.plusDays(3).toString())
				.fluentPut("imgUrl", r.address(party.getString("image"))).fluentPut("auditStatus", "0").fluentPut("auditStatusStr", "待审核")
				.fluentPut("cityName", locationArea(r, party).split(" ")[0]).fluentPut("tagName", field(party, "tagName", "")).fluentPut("reason", ""));
		return "已提交，审核通过后开始推荐";
	}

	/** Cancels a waiting or running recommendation; the card is unused again. */
	private static Object cancelProp(Request r) {
		JSONObject log = r.store.row("propLogs", "userPropLogId", r.param("userPropLogId"));
		if (log == null || !r.userId().equals(log.getString("userId")) || !"01".contains(log.getString("auditStatus"))) {
			throw new ApiError("3007", "这次推荐不能取消", "log " + r.param("userPropLogId"));
		}
		log.put("auditStatus", "5");
		log.put("auditStatusStr", "已取消");
		r.store.row("userProps", "userPropId", log.getString("userPropId")).put("state", "1");
		return "已取消推荐";
	}

	private static Object propLogs(Request r) {
		JSONArray logs = new JSONArray();
		for (JSONObject log : r.store.rows("propLogs", "userId", r.userId())) {
			if (r.param("propId").isEmpty() || r.param("propId").equals(log.getString("propId"))) {
				logs.add(log);
			}
		}
		return PartyArea.object("userPropLogList", logs);
	}

	/**
	 * The party's orders: each sign-up's tickets (its order's, else its ticket rows', else the fee of
	 * its passed audit) and its state (waiting for audit, refund asked or agreed, paid or signed up).
	 */
	private static Object orders(Request r) {
		JSONObject party = party(r);
		JSONArray orders = new JSONArray();
		for (JSONObject join : joins(r, party)) {
			String orderId = join.getString("orderHeadId");
			JSONObject user = r.store.row("users", "userId", join.getString("userId"));
			JSONObject order = OrderArea.userOrder(r, join.getString("userId"), orderId);
			List<JSONObject> rows = r.store.rows("tickets", "joinPartyId", orderId);
			JSONObject audit = r.store.row("joinAudits", "joinId", orderId.substring(1));
			JSONArray tickets = new JSONArray();
			if (order != null) {
				tickets.addAll(order.getJSONArray("tickets"));
			} else {
				for (JSONObject ticket : rows) {
					tickets.add(new JSONObject().fluentPut("name", ticket.getString("payItemName")).fluentPut("price", ticket.getString("price")).fluentPut("num", "1"));
				}
			}
			if (tickets.isEmpty() && audit != null) {
				tickets.add(new JSONObject().fluentPut("name", audit.getString("feeName")).fluentPut("price", party.getString("price")).fluentPut("num", "1"));
			}
			JSONArray joinList = new JSONArray();
			int count = 0;
			BigDecimal total = BigDecimal.ZERO;
			for (Object row : tickets) {
				JSONObject ticket = (JSONObject) row;
				count += ticket.getIntValue("num");
				total = total.add(ticket.getBigDecimal("price").multiply(ticket.getBigDecimal("num")));
				joinList.add(new JSONObject().fluentPut("ticketName", ticket.getString("name")).fluentPut("ticketPrice", price(ticket.getBigDecimal("price")))
						.fluentPut("ticketNum", ticket.getString("num")).fluentPut("isPlusPrice", "0"));
			}
			String refund = OrderArea.refundState(r, join.getString("userId"), orderId);
			boolean waiting = rows.stream().anyMatch(ticket -> "0".equals(ticket.getString("isAccept")));
			orders.add(new JSONObject().fluentPut("orderId", orderId).fluentPut("userName", user.getString("nick"))
					.fluentPut("userHead", user.getString("headImg")).fluentPut("isPlus", "0")
					.fluentPut("partyState", waiting ? "待审核" : "1".equals(refund) ? "已退款" : "0".equals(refund) ? "申请退款"
							: total.signum() > 0 ? "已支付" : "已报名")
					.fluentPut("joinList", joinList).fluentPut("combinedTicket", "共" + count + "张").fluentPut("combinedPrice", price(total)));
		}
		return PartyArea.object("orderList", orders);
	}

	private static String price(BigDecimal price) {
		return price.signum() == 0 ? "免费" : "¥" + price.stripTrailingZeros().toPlainString();
	}

	/** What the participant of the party's order info_join_id filled in. */
	private static Object joinMessage(Request r) {
		JSONObject party = party(r);
		for (JSONObject join : joins(r, party)) {
			if (join.getString("orderHeadId").equals(r.param("info_join_id"))) {
				JSONObject user = r.store.row("users", "userId", join.getString("userId"));
				JSONArray messages = new JSONArray()
						.fluentAdd(new JSONObject().fluentPut("input_type", "text").fluentPut("property_name", "姓名").fluentPut("text_value", user.getString("nick")))
						.fluentAdd(new JSONObject().fluentPut("input_type", "text").fluentPut("property_name", "手机").fluentPut("text_value", user.getString("mobile")))
						.fluentAdd(new JSONObject().fluentPut("input_type", "text").fluentPut("property_name", "报名时间").fluentPut("text_value", join.getString("orderDate")));
				for (JSONObject file : r.store.rows("joinFiles", "orderHeadId", join.getString("orderHeadId"))) {
					String path = Uploads.keep("join", file.getString("savedName"), file.getString("text"));
					messages.add(new JSONObject().fluentPut("input_type", "file").fluentPut("property_name", file.getString("property_name"))
							.fluentPut("file_name", file.getString("file_name")).fluentPut("file_url_value", r.baseUrl + path.substring(1)));
				}
				return PartyArea.object("messageList", messages);
			}
		}
		throw new ApiError("3010", "报名不存在", "no join " + r.param("info_join_id"));
	}

	/** Keeps an invoice request; the amount must be at least 35. */
	private static Object invoice(Request r) {
		double money;
		try {
			money = Double.parseDouble(r.param("money"));
		} catch (NumberFormatException e) {
			throw new ApiError("3008", "开票金额不正确", r.param("money"));
		}
		if (money < 35) {
			throw new ApiError("3009", "开票金额不足35元", r.param("money"));
		}
		JSONObject invoice = new JSONObject();
		invoice.putAll(r.params);
		invoice.put("userId", r.userId());
		invoice.remove("token");
		r.store.table("invoices").add(invoice);
		return "1";
	}

	/** The refund requests of the party (info_id): who asks, for which fee and why, and their state. */
	private static Object refunds(Request r) {
		JSONObject party = party(r);
		JSONArray list = new JSONArray();
		for (JSONObject refund : r.store.rows("refunds", "infoId", party.getString("infoId"))) {
			JSONObject user = r.store.row("users", "userId", refund.getString("userId"));
			list.add(new JSONObject().fluentPut("orderNum", refund.getString("orderNum")).fluentPut("user_pic", user.getString("headImg"))
					.fluentPut("user_nick", user.getString("nick")).fluentPut("mobile", user.getString("mobile"))
					.fluentPut("pay_item_name", field(refund, "payItemName", "普通票")).fluentPut("pay_price", field(refund, "payPrice", party.getString("price")))
					.fluentPut("refund_reason", field(refund, "reason", "")).fluentPut("isPlus", "0").fluentPut("isHide", "0")
					.fluentPut("stateStr", "0".equals(refund.getString("state")) ? "待审核" : "1".equals(refund.getString("state")) ? "已同意退款" : "已拒绝退款"));
		}
		return PartyArea.object("refundList", list);
	}

	/** GET /qr?text=...: the text's QR code, a 300-pixel PNG. */
	static void qr(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		StandInServer.parseForm(exchange.getRequestURI().getRawQuery(), params);
		BitMatrix matrix;
		try {
			matrix = new QRCodeWriter().encode(params.get("text"), BarcodeFormat.QR_CODE, 300, 300);
		} catch (WriterException e) {
			throw new IOException(e);
		}
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 300; x++) {
			for (int y = 0; y < 300; y++) {
				image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(200, png.size());
		try (OutputStream out = exchange.getResponseBody()) {
			png.writeTo(out);
		}
	}
}

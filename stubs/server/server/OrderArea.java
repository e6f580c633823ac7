/*
 * Stand-in for the app's own server: the participant's party orders (list by state, cancelling an
 * unpaid order, asking for a refund, cancelling a sign-up). Seed: server/seed/orders.json. No order
 * is paid at this server: a paid one is seeded as such, the billing stand-in pays none. A refund
 * asked for is a row of "refunds" (with its orderId), which the organizer agrees or refuses.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.StringJoiner;

class OrderArea implements Area {

	@Override
	public String seed() {
		return "orders";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.user.my_party_order", OrderArea::orders);
		handlers.put("api.open.user.cancel_order", OrderArea::cancelOrder);
		handlers.put("api.open.user.refund_reason", OrderArea::refund);
		handlers.put("api.open.user.cancel_reason", OrderArea::cancelJoin);
	}

	private static Object orders(Request r) {
		return PartyArea.object("orderList", list(r, r.param("type")));
	}

	/** The user's orders of a state (type: "0" unpaid, "1" to attend, "2" done; else all), newest first. */
	static JSONArray list(Request r, String type) {
		JSONArray list = new JSONArray();
		for (JSONObject order : r.store.rows("orders", "userId", r.userId())) {
			String state = order.getString("state");
			if (!PartyArea.isSet(type) || type.equals("0".equals(state) || "1".equals(state) ? state : "2")) {
				list.add(0, item(r, order));
			}
		}
		return list;
	}

	/** An order as the list shows it, with its party, tickets and total. */
	private static JSONObject item(Request r, JSONObject order) {
		JSONObject party = r.store.row("parties", "infoId", order.getString("infoId"));
		JSONObject organizer = r.store.row("users", "userId", party.getString("organizerId"));
		JSONArray tickets = new JSONArray();
		int count = 0;
		double total = 0;
		for (Object row : order.getJSONArray("tickets")) {
			JSONObject ticket = (JSONObject) row;
			count += ticket.getIntValue("num");
			total += ticket.getDoubleValue("price") * ticket.getIntValue("num");
			tickets.add(new JSONObject().fluentPut("ticketName", ticket.getString("name"))
					.fluentPut("payItemPrice", "¥" + ticket.getString("price")).fluentPut("ticketNum", "x" + ticket.getString("num")));
		}
		String orderId = order.getString("orderId");
		return new JSONObject().fluentPut("orderId", orderId).fluentPut("partyStateId", order.getString("state"))
				.fluentPut("partyState", "1".equals(refundState(r, r.userId(), orderId)) ? "已退款" : stateName(order.getString("state")))
				.fluentPut("userName", organizer.getString("nick")).fluentPut("userHead", organizer.getString("headImg"))
				.fluentPut("partyName", party.getString("title")).fluentPut("partyImage", r.address(party.getString("image")))
				.fluentPut("partyDate", PartyArea.startDate(party)).fluentPut("partyLocation", party.getString("address"))
				.fluentPut("partyType", party.getString("partyType")).fluentPut("endTime", PartyArea.date(party) + " 23:59")
				.fluentPut("infoId", party.getString("infoId")).fluentPut("infoId36", PartyArea.id36(party.getString("infoId")))
				.fluentPut("publishUserId", party.getString("organizerId")).fluentPut("joinPartyId", orderId)
				.fluentPut("refundJoinPartyId", orderId).fluentPut("payOrderNum", order.getString("payOrderNum"))
				.fluentPut("tradeNum", order.getString("tradeNum")).fluentPut("isRefund", order.getIntValue("refundDays"))
				.fluentPut("userUrl", r.baseUrl + "web/order/" + orderId).fluentPut("ticketUrl", r.baseUrl + "web/ticket/" + orderId)
				.fluentPut("couponPrice", "0").fluentPut("couponPriceCount", String.valueOf(total))
				.fluentPut("joinList", tickets).fluentPut("combinedTicket", "共" + count + "张")
				.fluentPut("combinedPrice", "¥" + total);
	}

	private static String stateName(String state) {
		switch (state) {
			case "0": return "待付款";
			case "1": return "待参加";
			case "4": return "退款";
			case "5": return "已取消";
			default: return "已完成";
		}
	}

	/** infoId, orderId: an unpaid order of the user is cancelled. */
	private static Object cancelOrder(Request r) {
		JSONObject order = order(r, "orderId", r.param("orderId"));
		if (!"0".equals(order.getString("state"))) {
			throw new ApiError("4302", "订单已支付或已取消", "order " + r.param("orderId") + " is not unpaid");
		}
		order.put("state", "5");
		return "";
	}

	/**
	 * type (infoId), reasonId, code, awardId (the payment number): a paid order waiting for its party
	 * asks for a refund, which waits for the organizer's audit with its tickets, paid sum and reason.
	 */
	private static Object refund(Request r) {
		JSONObject order = order(r, "payOrderNum", r.param("awardId"));
		if (!"1".equals(order.getString("state")) || order.getIntValue("refundDays") < 0) {
			return result("0", "该订单不能退款");
		}
		order.put("state", "4");
		StringJoiner names = new StringJoiner("、");
		BigDecimal paid = BigDecimal.ZERO;
		for (Object row : order.getJSONArray("tickets")) {
			JSONObject ticket = (JSONObject) row;
			names.add(ticket.getString("name"));
			paid = paid.add(ticket.getBigDecimal("price").multiply(ticket.getBigDecimal("num")));
		}
		String reason = "";
		for (Object row : JSON.parseArray(r.store.table("config").getJSONObject(0).getString("refund_reason_list"))) {
			if (r.param("reasonId").equals(((JSONObject) row).getString("reason_id"))) {
				reason = ((JSONObject) row).getString("reason_name");
			}
		}
		long num = 800000;
		for (Object row : r.store.table("refunds")) {
			num = Math.max(num, Long.parseLong(((JSONObject) row).getString("orderNum").substring(1)));
		}
		r.store.table("refunds").add(new JSONObject().fluentPut("orderNum", "R" + (num + 1)).fluentPut("infoId", order.getString("infoId"))
				.fluentPut("userId", r.userId()).fluentPut("orderId", order.getString("orderId")).fluentPut("state", "0")
				.fluentPut("payItemName", names.toString()).fluentPut("payPrice", paid.toPlainString()).fluentPut("reason", reason));
		return result("1", "退款申请已提交");
	}

	/** The state of the latest refund of the user's order ("0" waiting, "1" agreed, "2" refused), or null without one. */
	static String refundState(Request r, String userId, String orderId) {
		String state = null;
		for (JSONObject refund : r.store.rows("refunds", "orderId", orderId)) {
			state = userId.equals(refund.getString("userId")) ? refund.getString("state") : state;
		}
		return state;
	}

	/** The user's order orderId, or null. */
	static JSONObject userOrder(Request r, String userId, String orderId) {
		for (JSONObject order : r.store.rows("orders", "orderId", orderId)) {
			if (userId.equals(order.getString("userId"))) {
				return order;
			}
		}
		return null;
	}

	/** id (infoId36), type (the payment number), reasonId: the sign-up of an order waiting for its party is cancelled. */
	private static Object cancelJoin(Request r) {
		JSONObject order = order(r, "payOrderNum", r.param("type"));
		if (!"1".equals(order.getString("state"))) {
			return result("0", "该订单不能取消参加");
		}
		order.put("state", "5");
		r.store.table("joins").removeIf(join -> order.getString("orderId").equals(((JSONObject) join).getString("orderHeadId")));
		return result("1", "已取消参加");
	}

	/** The user's order whose field has the value. */
	private static JSONObject order(Request r, String field, String value) {
		for (JSONObject order : r.store.rows("orders", field, value)) {
			if (r.userId().equals(order.getString("userId"))) {
				return order;
			}
		}
		throw new ApiError("4301", "订单不存在", "no order of user " + r.userId() + " with " + field + " " + value);
	}

	private static JSONObject result(String state, String msg) {
		return new JSONObject().fluentPut("state", state).fluentPut("msg", msg);
	}
}

/*
 * Stand-in for the app's own server: share reports and short links of parties. Seed:
 * server/seed/shares.json (the reported shares).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;

class ShareArea implements Area {

	@Override
	public String seed() {
		return "shares";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.share.record", ShareArea::record);
		handlers.put("api.open.share.short_url", ShareArea::shortUrl);
	}

	/** Keeps one share: info_id, share_type, share_param, share_url. */
	private static Object record(Request r) {
		r.store.table("shares").add(new JSONObject().fluentPut("infoId", r.param("info_id"))
				.fluentPut("shareType", r.param("share_type")).fluentPut("shareParam", r.param("share_param"))
				.fluentPut("shareUrl", r.param("share_url")).fluentPut("date", LocalDate.now().toString()));
		return "";
	}

	/** The short link of a party (info_id); members only. */
	private static Object shortUrl(Request r) {
		if (r.store.row("parties", "infoId", r.param("info_id")) == null) {
			throw new ApiError("3001", "活动不存在或已删除", "no party " + r.param("info_id"));
		}
		if (!"1".equals(OrganizerArea.shop(r, r.userId()).getString("isVip"))) {
			throw new ApiError("3101", "开通会员后可生成短链接", "user " + r.userId() + " is not a member");
		}
		return r.baseUrl + "s/" + PartyArea.id36(r.param("info_id"));
	}
}

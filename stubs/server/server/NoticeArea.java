/*
 * Stand-in for the app's own server: the message centre (notice groups, notices with their read
 * state, platform notices, notice settings) and the settings screen's calls (latest version,
 * invite-friends share). Seed: server/seed/notices.json.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class NoticeArea implements Area {

	private static final int PAGE_SIZE = 10;

	@Override
	public String seed() {
		return "notices";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.user.manager_notice_group", NoticeArea::groups);
		handlers.put("api.open.user.manager_notice_list", NoticeArea::newNotices);
		handlers.put("api.open.user.notice_party_list", NoticeArea::partyNotices);
		handlers.put("api.open.user.notice_read", NoticeArea::markRead);
		handlers.put("api.open.user.notice_setting", NoticeArea::setting);
		handlers.put("api.open.system.platform_notice", NoticeArea::platformNotices);
		handlers.put("api.open.system.version_info", r -> withUrl(r, r.store.table("versions").getJSONObject(0), "appUrl")
				.fluentPut("serverTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
		handlers.put("api.open.share.app_invite",
				r -> withUrl(r, withUrl(r, r.store.table("appShare").getJSONObject(0), "shareWechatUrl"), "shareWapUrl"));
	}

	/** The groups, each with the user's unread count and latest notice. */
	private static Object groups(Request r) {
		JSONArray groups = new JSONArray();
		for (Object row : r.store.table("noticeGroups")) {
			JSONObject group = (JSONObject) ((JSONObject) row).clone();
			List<JSONObject> notices = notices(r, group.getString("group_type"));
			int unread = 0;
			for (JSONObject notice : notices) {
				unread += "0".equals(notice.getString("read")) ? 1 : 0;
			}
			groups.add(group.fluentPut("group_red_dot", String.valueOf(unread))
					.fluentPut("group_content", notices.isEmpty() ? "" : notices.get(0).getString("content")));
		}
		return PartyArea.object("group_list", groups);
	}

	/** The user's unread notices of group_type, newest first; the app keeps them, so they are read from now on. */
	private static Object newNotices(Request r) {
		JSONArray list = new JSONArray();
		for (JSONObject notice : notices(r, r.param("group_type"))) {
			if ("0".equals(notice.getString("read"))) {
				list.add(((JSONObject) notice.clone()).fluentPut("noticeId36", PartyArea.id36(notice.getString("noticeId")))
						.fluentPut("info_url", url(r, notice.getString("info_url"))));
				notice.put("read", "1");
			}
		}
		return PartyArea.object("notice_list", list);
	}

	/** The user's notices of group_type after the one of last_id (from the newest when blank); isLastPage "0" while more follow. */
	private static Object partyNotices(Request r) {
		List<JSONObject> all = notices(r, r.param("group_type"));
		for (int i = 0; i < all.size(); i++) {
			if (PartyArea.id36(all.get(i).getString("noticeId")).equals(r.param("last_id"))) {
				all = all.subList(i + 1, all.size());
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject notice : Request.page(all, 1, PAGE_SIZE)) {
			list.add(new JSONObject().fluentPut("noticeId36", PartyArea.id36(notice.getString("noticeId")))
					.fluentPut("title", notice.getString("notice_name")).fluentPut("content", notice.getString("content"))
					.fluentPut("createDate", notice.getString("create_date")).fluentPut("isRead", notice.getString("read"))
					.fluentPut("isOpen", "0").fluentPut("linkUrl", url(r, notice.getString("info_url")))
					.fluentPut("linkText", notice.getString("link_text")));
		}
		return PartyArea.object("notice_list", list).fluentPut("isLastPage",
				"1".equals(Request.nextState(all, 1, PAGE_SIZE)) ? "0" : "1");
	}

	/** type "1": every notice of the user; else the one of noticeId36. */
	private static Object markRead(Request r) {
		for (JSONObject notice : r.store.rows("notices", "userId", r.userId())) {
			if ("1".equals(r.param("type")) || PartyArea.id36(notice.getString("noticeId")).equals(r.param("noticeId36"))) {
				notice.put("read", "1");
			}
		}
		return "";
	}

	/** Keeps the user's value (config_value) of one setting (config_key). */
	private static Object setting(Request r) {
		JSONObject setting = null;
		for (JSONObject row : r.store.rows("noticeSettings", "userId", r.userId())) {
			setting = r.param("config_key").equals(row.getString("configKey")) ? row : setting;
		}
		if (setting == null) {
			setting = new JSONObject().fluentPut("userId", r.userId()).fluentPut("configKey", r.param("config_key"));
			r.store.table("noticeSettings").add(setting);
		}
		setting.put("configValue", r.param("config_value"));
		return "";
	}

	private static Object platformNotices(Request r) {
		JSONArray list = new JSONArray();
		for (Object row : Request.page(r.store.table("platformNotices"), r.intParam("page", 1), PAGE_SIZE)) {
			list.add(withUrl(r, (JSONObject) row, "url"));
		}
		return PartyArea.object("notice_list", list);
	}

	private static List<JSONObject> notices(Request r, String groupType) {
		List<JSONObject> notices = new ArrayList<>();
		for (JSONObject notice : r.store.rows("notices", "userId", r.userId())) {
			if (groupType.equals(notice.getString("group_type"))) {
				notices.add(notice);
			}
		}
		notices.sort((a, b) -> b.getString("create_date").compareTo(a.getString("create_date")));
		return notices;
	}

	/** A copy of the row with its key's server path made a full URL. */
	private static JSONObject withUrl(Request r, JSONObject row, String key) {
		return ((JSONObject) row.clone()).fluentPut(key, url(r, row.getString(key)));
	}

	private static String url(Request r, String path) {
		return path.isEmpty() ? "" : r.baseUrl + path;
	}
}

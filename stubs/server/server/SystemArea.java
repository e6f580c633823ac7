/*
 * Stand-in for the app's own server: app config (texts, switches, links), ad slots and click
 * tracking. Seed: server/seed/config.json.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class SystemArea implements Area {

	@Override
	public String seed() {
		return "config";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.system.app_config", r -> r.store.table("config").getJSONObject(0));
		handlers.put("4503", SystemArea::ads);
		// the click tracker posts an empty method name
		handlers.put("", SystemArea::click);
	}

	/** The ads of the slots (adCode, comma separated) for the city (areaId) or for every city. */
	private static Object ads(Request r) {
		JSONArray list = new JSONArray();
		for (Object row : r.store.table("ads")) {
			JSONObject ad = (JSONObject) row;
			if (Arrays.asList(r.param("adCode").split(",")).contains(ad.getString("adCode"))
					&& (ad.getString("areaId").isEmpty() || ad.getString("areaId").equals(r.param("areaId")))) {
				list.add(ad);
			}
		}
		return PartyArea.object("adItemList", list);
	}

	private static Object click(Request r) {
		r.store.table("clicks").add(new JSONObject(new HashMap<String, Object>(r.params)));
		return "";
	}
}

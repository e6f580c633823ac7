/*
 * Stand-in for the app's own server: the organizer's saved templates (我的模板), listed by kind and
 * deleted by id. Seed: server/seed/templates.json.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

class TemplateArea implements Area {

	@Override
	public String seed() {
		return "templates";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("api.open.template.collect_list", TemplateArea::list);
		handlers.put("api.open.template.collect_delete", TemplateArea::delete);
	}

	/** The user's templates of kind type. */
	private static Object list(Request r) {
		JSONArray list = new JSONArray();
		for (JSONObject template : r.store.rows("templates", "userId", r.userId())) {
			if (r.param("type").equals(template.getString("type"))) {
				list.add(new JSONObject().fluentPut("templateId", template.getString("id"))
						.fluentPut("title", template.getString("title")).fluentPut("posterImage", ""));
			}
		}
		return new JSONObject().fluentPut("list", list);
	}

	/** Removes the user's templates whose ids templateIds lists, comma-separated. */
	private static Object delete(Request r) {
		List<String> ids = Arrays.asList(r.param("templateIds").split(","));
		for (JSONObject template : r.store.rows("templates", "userId", r.userId())) {
			if (ids.contains(template.getString("id"))) {
				r.store.table("templates").remove(template);
			}
		}
		return "";
	}
}

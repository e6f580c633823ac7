/*
 * Stand-in for the app's own server: the organizer's saved templates (我的模板), listed by kind and
 * deleted by id. Seed: server/seed/templates.json. Also the templates offered when publishing
 * (playTemplates), by play type (1 H5, 3 lottery, 4 group-buy, 5 form), form category and industry
 * or tag (playFilters), and a template's content for the editor that creates from it (2310).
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
		handlers.put("api.open.template.play_list", TemplateArea::playList);
		handlers.put("2310", TemplateArea::content);
	}

	/**
	 * The templates of playType (and categoryId when given) under filter ("" all), after the entry
	 * (id "") that creates one of that play type and category from scratch; and the filters of that
	 * play type and category: "全部" first, the chosen one selected.
	 */
	private static Object playList(Request r) {
		JSONArray list = new JSONArray();
		for (JSONObject template : r.store.rows("playTemplates", "playType", r.param("playType"))) {
			String category = template.getString("categoryId") == null ? "" : template.getString("categoryId");
			if (template.getString("id").isEmpty() ? category.equals(r.param("categoryId"))
					: (r.param("categoryId").isEmpty() || r.param("categoryId").equals(category))
					&& (r.param("filter").isEmpty() || r.param("filter").equals(template.getString("filter")))) {
				list.add(new JSONObject().fluentPut("templateId", template.getString("id")).fluentPut("name", template.getString("name"))
						.fluentPut("image", template.getString("image")).fluentPut("appUrl", r.baseUrl + "web/template/" + template.getString("id"))
						.fluentPut("promotiontype", template.getString("playType")).fluentPut("use", template.getString("use"))
						.fluentPut("price", template.getIntValue("price")).fluentPut("vipPrice", template.getIntValue("vipPrice")));
			}
		}
		JSONArray filters = new JSONArray();
		for (JSONObject filter : r.store.rows("playFilters", "playType", r.param("playType"))) {
			if (r.param("categoryId").equals(filter.getString("categoryId") == null ? "" : filter.getString("categoryId"))) {
				filters.add(filter(filter.getString("name"), filter.getString("name").equals(r.param("filter"))));
			}
		}
		if (!filters.isEmpty()) {
			filters.add(0, filter("全部", r.param("filter").isEmpty()));
		}
		return new JSONObject().fluentPut("filterList", filters).fluentPut("list", list);
	}

	private static JSONObject filter(String name, boolean selected) {
		return new JSONObject().fluentPut("name", name).fluentPut("isSelect", selected ? "1" : "0")
				.fluentPut("unselectedIcon", "").fluentPut("selectedIconHdb", "");
	}

	/** The content of the template of promotionId36 (a template id) for a new promotion made from it. */
	private static Object content(Request r) {
		JSONObject template = r.store.row("playTemplates", "id", r.param("promotionId36"));
		if (template == null) {
			throw new ApiError("1404", "模板不存在", "no template " + r.param("promotionId36"));
		}
		JSONObject content = template.containsKey("content") ? (JSONObject) template.getJSONObject("content").clone() : new JSONObject();
		return content.fluentPut("title", template.getString("name")).fluentPut("templateId", template.getString("id"));
	}

	/** The user's templates of kind type. */
	private static Object list(Request r) {
		JSONArray list = new JSONArray();
		for (JSONObject template : r.store.rows("templates", "userId", r.userId())) {
			if (r.param("type").equals(template.getString("type"))) {
				list.add(new JSONObject().fluentPut("templateId", template.getString("id"))
						.fluentPut("title", template.getString("title")).fluentPut("posterImage", template.getString("posterImage")));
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

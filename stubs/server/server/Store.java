/*
 * Stand-in for the app's own server: its data store, filled from the seed files under
 * server/seed/ (each file's top-level keys are the store's tables) and changed by the calls.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

class Store {

	private JSONObject data = new JSONObject();

	void clear() {
		data = new JSONObject();
	}

	void load(String seed) {
		try (InputStream in = Store.class.getResourceAsStream("seed/" + seed + ".json")) {
			if (in == null) {
				throw new IllegalStateException("seed file missing: server/seed/" + seed + ".json");
			}
			String text = read(in);
			Uploads.pictures(text);
			data.putAll(JSON.parseObject(text));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The whole stream as UTF-8 text ("" when empty). */
	static String read(InputStream in) {
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}

	/** A table; created empty when no seed has it. */
	JSONArray table(String name) {
		JSONArray table = data.getJSONArray(name);
		if (table == null) {
			table = new JSONArray();
			data.put(name, table);
		}
		return table;
	}

	/** The rows whose field equals value. */
	List<JSONObject> rows(String table, String field, String value) {
		List<JSONObject> rows = new ArrayList<>();
		for (int i = 0; i < table(table).size(); i++) {
			JSONObject row = table(table).getJSONObject(i);
			if (value != null && value.equals(row.getString(field))) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** The first row whose field equals value, or null. */
	JSONObject row(String table, String field, String value) {
		List<JSONObject> rows = rows(table, field, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Removes the rows of every table whose field equals value. */
	void removeRows(String field, String value) {
		for (Object table : data.values()) {
			if (table instanceof JSONArray) {
				((JSONArray) table).removeIf(row -> row instanceof JSONObject && value.equals(((JSONObject) row).getString(field)));
			}
		}
	}

	JSONObject userByToken(String token) {
		JSONObject login = row("tokens", "token", token);
		return login == null ? null : row("users", "userId", login.getString("userId"));
	}
}

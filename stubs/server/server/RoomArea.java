/*
 * Stand-in for the NRTC room server that RoomServerApi posts its commands to: {suid, cid, uid,
 * cmd} as JSON to <rooms URL>/<cid> with the header "Token". A room of the seed takes command
 * 10001 from a user whose room token it is, keeps it in "rtcCommands" and answers {"code":200};
 * else {"code":404|401|400,"errmsg":...}. Seed: server/seed/rooms.json.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

class RoomArea implements Area {

	/** The room server's path on this server; the rooms URL is the base URL + "v1/sdk/command/rooms". */
	static final String PATH = "/v1/sdk/command/rooms/";

	@Override
	public String seed() {
		return "rooms";
	}

	/** Its commands come by PATH, not by method name. */
	@Override
	public void register(Map<String, Handler> handlers) {
	}

	static void serve(HttpExchange exchange, Store store) throws IOException {
		String cid = exchange.getRequestURI().getPath().substring(PATH.length());
		String token = exchange.getRequestHeaders().getFirst("Token");
		JSONObject answer;
		synchronized (store) {
			answer = command(store, cid, token, Store.read(exchange.getRequestBody()));
		}
		byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static JSONObject command(Store store, String cid, String token, String text) {
		JSONObject room = store.row("rtcRooms", "cid", cid);
		if (room == null) {
			return error(404, "room not found");
		}
		JSONObject command = JSON.parseObject(text);
		if (token == null || !token.equals(room.getJSONObject("tokens").getString(command.getString("uid")))) {
			return error(401, "invalid token");
		}
		if (command.getIntValue("cmd") != 10001) {
			return error(400, "unsupported command");
		}
		store.table("rtcCommands").add(command);
		return new JSONObject().fluentPut("code", 200);
	}

	private static JSONObject error(int code, String message) {
		return new JSONObject().fluentPut("code", code).fluentPut("errmsg", message);
	}
}

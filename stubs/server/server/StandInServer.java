/*
 * Stand-in for the app's own server (the "api", "openapi" and "click" endpoints the app posts
 * to). It follows the protocol of app.api.config.ApiConfig and app.api.service.base.BaseRequest:
 * a UTF-8 form POST with "method" (an API name or a numeric code), "v" ("1" public, "2" signed in)
 * and "token"; the answer is {"code":"0","result":...,"serverTime":...} or, on an error,
 * {"code":...,"errorContext":...,"errorDescribe":...,"serverTime":...}.
 */
package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The server: a registry of handlers by method name, one Area per part of the app, each with its
 * own seed file. A new area adds its class to AREAS.
 */
public class StandInServer {

	private static final Area[] AREAS = {new UserArea(), new OrganizerArea(), new PartyArea(), new SystemArea(),
			new ShareArea(), new LoginArea(), new NoticeArea(), new HomeArea(),
			new LiveArea(),
			new RoomArea(),
			new AccountArea(),
			new TicketArea(),
			new PromotionArea(),
			new SmsArea(),
			new MineArea(),
			new CertificationArea(),
			new TemplateArea(),
			new PublishArea(),
			new ManageArea(),
			new OrderArea(),
	};

	private static StandInServer shared;

	private final HttpServer http;
	private final Map<String, Handler> handlers = new HashMap<>();
	private final Store store = new Store();
	private final String url;

	private StandInServer(int port) throws IOException {
		for (Area area : AREAS) {
			area.register(handlers);
		}
		reset();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.createContext(RoomArea.PATH, exchange -> RoomArea.serve(exchange, store));
		http.createContext("/upload", exchange -> Uploads.serve(exchange, this));
		http.createContext("/image/", exchange -> Uploads.serve(exchange, this));
		http.createContext("/qr", ManageArea::qr);
		http.setExecutor(Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "stand-in-server");
			thread.setDaemon(true);
			return thread;
		}));
		http.start();
		url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	/**
	 * Starts a server with its own store on a free port and returns its base URL.
	 */
	public static String start() throws IOException {
		return new StandInServer(0).url;
	}

	/**
	 * The one server of this JVM, started on first use.
	 */
	public static synchronized StandInServer shared() throws IOException {
		if (shared == null) {
			shared = new StandInServer(0);
		}
		return shared;
	}

	/** Base URL, ending in "/". */
	public String url() {
		return url;
	}

	/** Reloads the store from the seed files. */
	public void reset() {
		synchronized (store) {
			store.clear();
			for (Area area : AREAS) {
				store.load(area.seed());
			}
		}
	}

	public void stop() {
		http.stop(0);
	}

	/** Runs the server alone: StandInServer [port] (default 8080). */
	public static void main(String[] args) throws IOException {
		StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Stand-in server at " + server.url);
	}

	private void serve(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		parseForm(exchange.getRequestURI().getRawQuery(), params);
		parseForm(Store.read(exchange.getRequestBody()), params);
		reply(exchange, answer(params));
	}

	/** Sends the envelope with the server time. */
	static void reply(HttpExchange exchange, JSONObject envelope) throws IOException {
		envelope.put("serverTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		byte[] body = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The envelope of the call's answer (params hold "method", "v" and "token"). */
	JSONObject answer(Map<String, String> params) {
		JSONObject envelope = new JSONObject();
		try {
			String method = params.get("method");
			Handler handler = handlers.get(method == null ? "" : method);
			if (handler == null) {
				throw new ApiError("1404", "服务暂不可用", "unknown method " + method);
			}
			Object result;
			synchronized (store) {
				Request request = new Request(params, store, url);
				if ("2".equals(params.get("v"))) {
					request.user = store.userByToken(params.get("token"));
					if (request.user == null) {
						throw new ApiError("1001", "请先登录", "token unknown or blank");
					}
				}
				result = handler.handle(request);
			}
			envelope.put("code", "0");
			envelope.put("result", result);
		} catch (ApiError e) {
			envelope.put("code", e.code);
			envelope.put("errorContext", e.getMessage());
			envelope.put("errorDescribe", e.describe);
		} catch (RuntimeException e) {
			envelope.put("code", "1500");
			envelope.put("errorContext", "服务器繁忙，请稍后重试");
			envelope.put("errorDescribe", String.valueOf(e));
		}
		return envelope;
	}

	static void parseForm(String form, Map<String, String> params) throws IOException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/** The verification code last sent to the number, as the phone's SMS shows it; null when none was sent. */
	public String sentCode(String mobile) {
		synchronized (store) {
			java.util.List<JSONObject> sent = store.rows("verifyCodes", "mobile", mobile);
			return sent.isEmpty() ? null : sent.get(sent.size() - 1).getString("code");
		}
	}
}

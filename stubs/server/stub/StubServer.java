/*
 * Stand-in for the app's server: a small HTTP server on 127.0.0.1:18080 that
 * answers the paths the app calls, from data.json beside it and from state kept in memory.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {
	public static final int PORT = 18080;
	private static StubServer instance;
	/** While true the server answers every request with 503, as a server that is down. */
	public static volatile boolean down;

	/** An answer to one path: a JSONObject, or the bytes of a picture or file. */
	public interface Route {
		Object answer(Map<String, String> params) throws Exception;
	}

	public final JSONObject data;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final byte[] placeholder;

	private StubServer() throws Exception {
		data = new JSONObject(new String(read("data.json"), "UTF-8"));
		placeholder = read("placeholder.png");
		CoreApi.register(this);
		DetailsApi.register(this);
		AccountApi.register(this);
		CouponApi.register(this);
		ModuleActionApi.register(this);
		AddressApi.register(this);
		MapApi.register(this);
		ListsApi.register(this);
		AroundApi.register(this);
		CommentApi.register(this);
		WebApi.register(this);
		SettingsApi.register(this);
		ShopApi.register(this);
		CheckoutApi.register(this);
		OrdersApi.register(this);
		UserApi.register(this);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", this::handle);
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
	}

	/** Starts the server once for this JVM and returns it. */
	public static synchronized StubServer start() throws Exception {
		if (instance == null) {
			instance = new StubServer();
		}
		return instance;
	}

	public void route(String path, Route route) {
		routes.put(path, route);
	}

	/** The "StatusInfo" object that every reply carries. */
	public static JSONObject status(boolean success, String message) throws Exception {
		return new JSONObject().put("Success", success).put("Message", message).put("Actions", new JSONArray());
	}

	/** A reply holding only its status. */
	public static JSONObject reply(boolean success, String message) throws Exception {
		return new JSONObject().put("StatusInfo", status(success, message));
	}

	private static byte[] read(String name) throws Exception {
		InputStream in = StubServer.class.getResourceAsStream(name);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private void handle(HttpExchange exchange) throws java.io.IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		if (exchange.getRequestMethod().equals("POST")) { // a form's fields count as the query's
			query = (query == null ? "" : query) + "&" + new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
		}
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		int code = 200;
		byte[] body;
		String type = "application/json; charset=utf-8";
		try {
			Route route = routes.get(path);
			if (down) {
				code = 503;
				body = "down".getBytes("UTF-8");
			} else if (path.startsWith("/images/")) {
				body = placeholder;
				type = "image/png";
			} else if (route == null) {
				code = 404;
				body = ("no such path: " + path).getBytes("UTF-8");
			} else {
				Object answer;
				synchronized (this) {
					answer = route.answer(params);
				}
				if (answer instanceof byte[]) {
					body = (byte[]) answer;
					type = path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
				} else if (answer instanceof String) {
					body = ((String) answer).getBytes("UTF-8");
					type = "text/html; charset=utf-8";
				} else {
					body = answer.toString().getBytes("UTF-8");
				}
			}
		} catch (Exception e) {
			code = 500;
			body = String.valueOf(e).getBytes("UTF-8");
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

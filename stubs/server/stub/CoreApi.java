/*
 * Stand-in server (see StubServer): the app data that the launcher and the home screen load, the
 * home screen's page in web mode, the automatic registration of a user, and the count of a user's cart.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class CoreApi {
	/** Each user's cart (by login string): entries with an "ItemID" and a "Quantity" (see CheckoutApi). */
	public static final Map<String, JSONArray> carts = new HashMap<String, JSONArray>();
	/** The next this many automatic registrations are refused, as a busy server would. */
	public static int refuseRegistrations;

	static void register(StubServer server) {
		server.route("/app/AppData.json", params -> new JSONObject(server.data.getJSONObject("AppData").toString())
				.put("StatusInfo", StubServer.status(true, "")));
		server.route("/app/Home.html", params -> server.data.getJSONObject("Pages").getString("Home"));
		server.route("/passport/UserRegAuto.json", params -> {
			if (refuseRegistrations > 0 || params.getOrDefault("DevName", "").equals("")) {
				refuseRegistrations = Math.max(0, refuseRegistrations - 1);
				return StubServer.reply(false, "注册失败，请稍后再试");
			}
			String name = "user" + (AccountApi.users.size() + 1);
			String password = Integer.toString((int) (Math.random() * 900000) + 100000);
			String loginStr = AccountApi.createUser(name, password);
			return StubServer.reply(true, "注册成功").put("UserName", name).put("Password", password).put("LoginStr", loginStr);
		});
		server.route("/weshop/order/WsShopCartListSimple.json", params -> {
			String loginStr = params.getOrDefault("LoginStr", "");
			if (!AccountApi.logins.containsKey(loginStr)) {
				return StubServer.reply(false, "请先登录");
			}
			int count = 0;
			JSONArray cart = CheckoutApi.cart(loginStr);
			for (int i = 0; i < cart.length(); i++) {
				count += cart.getJSONObject(i).optInt("Quantity");
			}
			return StubServer.reply(true, "").put("Count", count);
		});
	}
}

/*
 * Stand-in server (see StubServer): each user's coupons and the coupons offered to them, keyed by
 * the request's LoginStr, and the codes that redeem a coupon once. data.json's "Coupons" holds
 * the users' starting coupons and the codes; a user it does not name starts with none.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CouponApi {
	/** The coupons that each user holds, newest first, and the coupons offered to each user. */
	public static final Map<String, List<JSONObject>> coupons = new HashMap<String, List<JSONObject>>();
	public static final Map<String, List<JSONObject>> offers = new HashMap<String, List<JSONObject>>();
	private static final Set<String> usedCodes = new HashSet<String>();

	static void register(StubServer server) {
		JSONObject data = server.data.optJSONObject("Coupons");
		server.route("/weshop/coupon/wsusercouponlist.json", params -> list(data, params));
		server.route("/weshop/coupon/WsDrawCoupon.json", params -> draw(data, params));
		server.route("/weshop/coupon/WsAcceptCoupon.json", params -> answer(data, params, true));
		server.route("/weshop/coupon/WsRejectCoupon.json", params -> answer(data, params, false));
	}

	/** The user's lists, made from data.json the first time the user asks. */
	private static String user(JSONObject data, Map<String, String> params) throws Exception {
		String login = params.containsKey("LoginStr") ? params.get("LoginStr") : "";
		if (!coupons.containsKey(login)) {
			JSONObject start = data.getJSONObject("Users").optJSONObject(login);
			coupons.put(login, objects(start == null ? null : start.optJSONArray("Coupons")));
			offers.put(login, objects(start == null ? null : start.optJSONArray("Offers")));
		}
		return login;
	}

	private static List<JSONObject> objects(JSONArray array) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new JSONObject(array.getJSONObject(i).toString()));
		}
		return list;
	}

	/** ft=-2: all the coupons and then the offers; else one page, the offers after the last one. */
	private static JSONObject list(JSONObject data, Map<String, String> params) throws Exception {
		String login = user(data, params);
		List<JSONObject> own = coupons.get(login);
		JSONObject reply = StubServer.reply(true, "");
		if ("-2".equals(params.get("ft"))) {
			List<JSONObject> all = new ArrayList<JSONObject>(own);
			all.addAll(offers.get(login));
			return reply.put("Coupons", new JSONArray(all));
		}
		int size = Math.max(1, Integer.parseInt(params.getOrDefault("PageSize", "20")));
		int pageCount = Math.max(1, (own.size() + size - 1) / size);
		int page = Math.min(pageCount, Math.max(1, Integer.parseInt(params.getOrDefault("CurrentPage", "1"))));
		reply.put("Coupons", new JSONArray(own.subList((page - 1) * size, Math.min(own.size(), page * size))));
		reply.put("OtherCoupons", new JSONArray(page == pageCount ? offers.get(login) : new ArrayList<JSONObject>()));
		return reply.put("PageInfo", new JSONObject().put("CurrentPage", page).put("PageCount", pageCount));
	}

	/** A known code not yet used adds its coupon to the user's. */
	private static JSONObject draw(JSONObject data, Map<String, String> params) throws Exception {
		String login = user(data, params);
		String key = params.getOrDefault("key", "").trim();
		JSONObject coupon = data.getJSONObject("Codes").optJSONObject(key);
		if (key.equals("")) {
			return StubServer.reply(false, "请输入兑换码");
		} else if (coupon == null) {
			return StubServer.reply(false, "兑换码不存在");
		} else if (!usedCodes.add(key)) {
			return StubServer.reply(false, "兑换码已被使用");
		}
		coupon = new JSONObject(coupon.toString());
		coupons.get(login).add(0, coupon);
		return StubServer.reply(true, "兑换成功").put("Coupon", coupon);
	}

	/** Moves the offer with the logId into the user's coupons, or drops it. */
	private static JSONObject answer(JSONObject data, Map<String, String> params, boolean accept) throws Exception {
		String login = user(data, params);
		int logId = Integer.parseInt(params.getOrDefault("logId", "0"));
		for (JSONObject offer : offers.get(login)) {
			if (offer.optInt("LogID") == logId) {
				offers.get(login).remove(offer);
				if (accept) {
					offer.remove("LogID");
					coupons.get(login).add(0, offer);
				}
				return StubServer.reply(true, "");
			}
		}
		return StubServer.reply(false, "该优惠券已失效");
	}
}

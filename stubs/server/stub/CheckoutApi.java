/*
 * Stand-in server (see StubServer): checkout. Lists each user's cart (CoreApi.carts, at first
 * data.json's "Checkout.Cart": entries with
 * "ItemID" and "Quantity", and the item's own "Name", "Price", "ShopID"... when it is not one of
 * data.json's "Checkout" items) by shop with the shops' coupons, sets a quantity, works out the
 * freight to a receiver's city, applies coupons and promotions, turns a submitted cart or order
 * confirm into orders with trade ids, hands out pay data for them and records a payment when the
 * pay service reports one (/pay/Notify, with the sign that the pay data carried).
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class CheckoutApi {
	/**
	 * Each user's orders (by login string), oldest first: TID, ShopID, ShopName, Items (ItemID, Name,
	 * Price, Quantity, ImageUrl), Goods, Discount, Freight, Total, Receiver, Note, CouponID,
	 * PromotionID, Paid, State.
	 */
	public static final Map<String, List<JSONObject>> orders = new HashMap<String, List<JSONObject>>();
	/** The sign of the pay data last handed out for the trade ids. */
	private static final Map<String, String> signs = new HashMap<String, String>();
	private static final Set<String> identities = new HashSet<String>();
	private static int lastTid = 1000;
	private static JSONObject data;

	public static void register(StubServer server) throws Exception {
		data = server.data.getJSONObject("Checkout");
		server.route("/weshop/order/WsShopCartList.json", params -> user(params) == null ? login() : cartList(params));
		server.route("/weshop/order/WsShopCartUpdate.json", params -> user(params) == null ? login() : update(params));
		server.route("/weshop/order/WsOrderCartYunfeiCalculator.json", params -> user(params) == null ? login() : freights(params));
		server.route("/weshop/order/WsOrderCartSubmit.json", params -> user(params) == null ? login() : submitCart(params));
		server.route("/weshop/order/WsOrderConfirm.json", params -> user(params) == null ? login() : confirm(params, false));
		server.route("/weshop/order/WsOrderSubmit.json", params -> user(params) == null ? login() : confirm(params, true));
		server.route("/weshop/order/WsOrderPay.json", params -> user(params) == null ? login() : payData(params, "|1|2|3|4|5|"));
		server.route("/pay/PayGet.json", params -> user(params) == null ? login() : payData(params, "|1|2|"));
		server.route("/pay/Notify.json", CheckoutApi::notify);
		server.route("/umspaysh/upload/QMJF.apk", params -> "UMS pay plug-in (stand-in package)\n".repeat(120).getBytes("UTF-8"));
	}

	private static String user(Map<String, String> params) {
		String login = params.getOrDefault("LoginStr", "");
		return AccountApi.logins.containsKey(login) ? login : null;
	}

	private static JSONObject login() throws Exception {
		return StubServer.reply(false, "请先登录");
	}

	private static String cartId(String login) {
		return "C" + Integer.toHexString(login.hashCode());
	}

	static JSONArray cart(String login) throws Exception {
		if (!CoreApi.carts.containsKey(login)) {
			CoreApi.carts.put(login, new JSONArray(data.getJSONArray("Cart").toString()));
		}
		return CoreApi.carts.get(login);
	}

	/** The entry's item: the data's item of its ItemID, with what the entry itself says. */
	private static JSONObject item(JSONObject entry) throws Exception {
		JSONObject item = new JSONObject();
		JSONArray items = data.getJSONArray("Items");
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getInt("ID") == entry.optInt("ItemID", entry.optInt("ID"))) {
				item = new JSONObject(items.getJSONObject(i).toString());
			}
		}
		for (String key : entry.keySet()) {
			item.put(key, entry.get(key));
		}
		return item.put("ItemID", item.optInt("ItemID", item.optInt("ID")));
	}

	private static JSONObject shop(int id) throws Exception {
		JSONArray shops = data.getJSONArray("Shops");
		for (int i = 0; i < shops.length(); i++) {
			if (shops.getJSONObject(i).getInt("ID") == id) {
				return shops.getJSONObject(i);
			}
		}
		return new JSONObject().put("ID", id).put("Name", "店铺" + id).put("Freight", new JSONObject().put("Text", "快递").put("Price", 0));
	}

	/** The cart's items by shop id, in the order they came. */
	private static Map<Integer, List<JSONObject>> byShop(String login) throws Exception {
		Map<Integer, List<JSONObject>> shops = new LinkedHashMap<Integer, List<JSONObject>>();
		JSONArray cart = cart(login);
		for (int i = 0; i < cart.length(); i++) {
			JSONObject item = item(cart.getJSONObject(i));
			shops.computeIfAbsent(item.optInt("ShopID"), id -> new ArrayList<JSONObject>()).add(item);
		}
		return shops;
	}

	/** The user's default address, else the first one, else null. */
	private static JSONObject receiver(String login) {
		JSONObject found = null;
		for (JSONObject receiver : AddressApi.receivers.getOrDefault(login, new ArrayList<JSONObject>())) {
			found = found == null || receiver.optBoolean("IsDefault") ? receiver : found;
		}
		return found;
	}

	/** The shop's coupons or promotions to choose from, "none" (type 0) first, the chosen id marked. */
	private static JSONArray choices(JSONArray list, int chosen) throws Exception {
		JSONArray choices = new JSONArray().put(new JSONObject().put("ID", -1).put("Type", 0).put("Title", "不使用").put("Selected", chosen == -1));
		for (int i = 0; list != null && i < list.length(); i++) {
			choices.put(new JSONObject(list.getJSONObject(i).toString()).put("Selected", list.getJSONObject(i).getInt("ID") == chosen));
		}
		return choices;
	}

	/** The coupon (or promotion) of the id among the list; null for none (-1) or an unknown id. */
	private static JSONObject find(JSONArray list, int id) throws Exception {
		for (int i = 0; list != null && i < list.length(); i++) {
			if (list.getJSONObject(i).getInt("ID") == id) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}

	/** What the coupon takes off the goods: type 1 from its condition up, type 3 in tenths; -1 when it does not apply. */
	private static double discount(JSONObject coupon, double goods) throws Exception {
		if (coupon.getInt("Type") == 3) {
			return Math.round(goods * (10 - coupon.getDouble("Benefit")) * 10) / 100.0;
		}
		return goods >= coupon.getDouble("Condition") ? coupon.getDouble("Benefit") : -1;
	}

	/** The shop's freight to the city: State 1 with its price, or -1 where it does not deliver. */
	private static JSONObject rate(JSONObject shop, int city) throws Exception {
		JSONObject freight = shop.getJSONObject("Freight");
		double price = freight.optJSONObject("Cities") != null ? freight.getJSONObject("Cities").optDouble(String.valueOf(city), freight.getDouble("Price")) : freight.getDouble("Price");
		if (price < 0) {
			return new JSONObject().put("State", -1).put("Text", "该地区不配送").put("Amount", 0.0);
		}
		return new JSONObject().put("State", 1).put("Text", freight.getString("Text")).put("Amount", price)
				.put("Price", new JSONObject().put("Amount", money(price)));
	}

	private static String money(double amount) {
		return String.format("%.2f", amount);
	}

	private static JSONObject cartList(Map<String, String> params) throws Exception {
		String login = user(params);
		JSONArray shops = new JSONArray();
		for (Map.Entry<Integer, List<JSONObject>> entry : byShop(login).entrySet()) {
			JSONObject shop = shop(entry.getKey());
			JSONArray infos = new JSONArray().put(new JSONObject().put("Code", shop.getJSONObject("Freight").getString("Text")).put("Name", "请选择收货地址"));
			for (int i = 0; shop.optJSONArray("Infos") != null && i < shop.getJSONArray("Infos").length(); i++) {
				infos.put(shop.getJSONArray("Infos").get(i));
			}
			shops.put(new JSONObject().put("ShopID", entry.getKey()).put("ShopName", shop.getString("Name")).put("Tag", shop.optString("Tag"))
					.put("Infos", infos).put("Coupons", shop.has("Coupons") ? choices(shop.getJSONArray("Coupons"), -2) : new JSONArray())
					.put("Items", new JSONArray(entry.getValue())));
		}
		String identity = UUID.randomUUID().toString();
		identities.add(identity);
		return StubServer.reply(true, "").put("CartID", cartId(login)).put("Shops", shops).put("Receiver", receiver(login))
				.put("HasReceiver", receiver(login) != null).put("LinkAction", data.get("LinkAction")).put("OrderIdentity", identity);
	}

	private static JSONObject update(Map<String, String> params) throws Exception {
		String login = user(params);
		JSONArray cart = cart(login);
		int quantity = Integer.parseInt(params.getOrDefault("Quantity", "0"));
		for (int i = 0; cartId(login).equals(params.get("CartID")) && i < cart.length(); i++) {
			if (String.valueOf(item(cart.getJSONObject(i)).getInt("ItemID")).equals(params.get("ItemID"))) {
				if (quantity < 1 || quantity > item(cart.getJSONObject(i)).optInt("Stock", Integer.MAX_VALUE)) {
					return StubServer.reply(false, "库存不足");
				}
				cart.getJSONObject(i).put("Quantity", quantity);
				return StubServer.reply(true, "");
			}
		}
		return StubServer.reply(false, "购物车中没有该商品");
	}

	/** The user's address of the id, or null. */
	private static JSONObject receiver(String login, String id) {
		for (JSONObject receiver : AddressApi.receivers.getOrDefault(login, new ArrayList<JSONObject>())) {
			if (String.valueOf(receiver.optInt("ID")).equals(id)) {
				return receiver;
			}
		}
		return null;
	}

	private static JSONObject freights(Map<String, String> params) throws Exception {
		String login = user(params);
		JSONObject receiver = receiver(login, params.get("receiverId"));
		if (!cartId(login).equals(params.get("cartId")) || receiver == null) {
			return StubServer.reply(false, receiver == null ? "收货地址不存在" : "购物车不存在");
		}
		JSONArray freights = new JSONArray();
		for (Integer shopId : byShop(login).keySet()) {
			freights.put(new JSONObject().put("ShopID", shopId).put("Rate", rate(shop(shopId), receiver.getInt("City"))));
		}
		return StubServer.reply(true, "").put("Freights", freights);
	}

	/** An order of the shop's items to the receiver; its total is the goods less the discount plus the freight. */
	private static JSONObject order(String login, JSONObject shop, List<JSONObject> items, double discount, JSONObject receiver, Map<String, String> params) throws Exception {
		double goods = 0;
		JSONArray lines = new JSONArray();
		for (JSONObject item : items) {
			goods += item.getDouble("Price") * item.getInt("Quantity");
			lines.put(new JSONObject().put("ItemID", item.getInt("ItemID")).put("Name", item.getString("Name")).put("Price", item.getDouble("Price"))
					.put("Quantity", item.getInt("Quantity")).put("ImageUrl", item.optString("ImageUrl")));
		}
		double freight = rate(shop, receiver.getInt("City")).getDouble("Amount");
		double total = Math.max(0, goods - discount) + freight;
		JSONObject order = new JSONObject().put("TID", ++lastTid).put("ShopID", shop.getInt("ID")).put("ShopName", shop.getString("Name"))
				.put("Items", lines).put("Goods", goods).put("Discount", discount).put("Freight", freight).put("Total", total)
				.put("Receiver", receiver.getString("ReceiverName") + " " + receiver.optString("FullAddress"))
				.put("Note", params.getOrDefault("sellerComment_" + shop.getInt("ID"), ""))
				.put("CouponID", Integer.parseInt(params.getOrDefault("CouponID", params.getOrDefault("counponId_" + shop.getInt("ID"), "-1"))))
				.put("PromotionID", Integer.parseInt(params.getOrDefault("PromotionID", "-1"))).put("Paid", total == 0).put("State", total == 0 ? "待发货" : "待付款");
		orders.computeIfAbsent(login, key -> new ArrayList<JSONObject>()).add(order);
		return order;
	}

	/** The reply to a submit that made the orders. */
	private static JSONObject made(List<JSONObject> made) throws Exception {
		StringBuilder tids = new StringBuilder();
		boolean needPay = false;
		for (JSONObject order : made) {
			tids.append(tids.length() > 0 ? "," : "").append(order.getInt("TID"));
			needPay |= order.getDouble("Total") > 0;
		}
		return StubServer.reply(true, "下单成功").put("TIDs", tids.toString()).put("NeedPay", needPay).put("PayTypeList", data.getJSONArray("PayTypes"));
	}

	private static JSONObject submitCart(Map<String, String> params) throws Exception {
		String login = user(params);
		JSONObject receiver = receiver(login, params.get("ReceiverId"));
		Map<Integer, List<JSONObject>> shops = byShop(login);
		if (!cartId(login).equals(params.get("CartID")) || shops.isEmpty()) {
			return StubServer.reply(false, "购物车为空");
		} else if (!identities.contains(params.get("OrderIdentity"))) {
			return StubServer.reply(false, "订单已提交，请勿重复提交");
		} else if (receiver == null) {
			return StubServer.reply(false, "请选择收货地址");
		}
		Map<Integer, Double> discounts = new HashMap<Integer, Double>();
		for (Map.Entry<Integer, List<JSONObject>> entry : shops.entrySet()) {
			JSONObject shop = shop(entry.getKey());
			if (rate(shop, receiver.getInt("City")).getInt("State") < 0) {
				return StubServer.reply(false, shop.getString("Name") + "不配送到该地区");
			}
			String couponId = params.get("counponId_" + entry.getKey());
			double goods = 0;
			for (JSONObject item : entry.getValue()) {
				goods += item.getDouble("Price") * item.getInt("Quantity");
			}
			JSONObject coupon = couponId == null ? null : find(shop.optJSONArray("Coupons"), Integer.parseInt(couponId));
			if (couponId != null && (coupon == null || discount(coupon, goods) < 0)) {
				return StubServer.reply(false, shop.getString("Name") + "的优惠券不可用");
			}
			discounts.put(entry.getKey(), coupon == null ? 0 : discount(coupon, goods));
		}
		identities.remove(params.get("OrderIdentity"));
		List<JSONObject> made = new ArrayList<JSONObject>();
		for (Map.Entry<Integer, List<JSONObject>> entry : shops.entrySet()) {
			made.add(order(login, shop(entry.getKey()), entry.getValue(), discounts.get(entry.getKey()), receiver, params));
		}
		CoreApi.carts.put(login, new JSONArray());
		return made(made);
	}

	/**
	 * The order confirm of one item with the chosen count, coupon and promotion; with submit, the
	 * order made from it.
	 */
	private static JSONObject confirm(Map<String, String> params, boolean submit) throws Exception {
		String login = user(params);
		JSONObject item = item(new JSONObject().put("ItemID", Integer.parseInt(params.getOrDefault("ItemID", "0"))).put("Quantity", Integer.parseInt(params.getOrDefault("Count", "1"))));
		if (!item.has("Name")) {
			return StubServer.reply(false, "商品不存在");
		} else if (item.getInt("Quantity") < 1 || item.getInt("Quantity") > item.optInt("Stock", 99)) {
			return StubServer.reply(false, "购买数量超出库存");
		}
		JSONObject shop = shop(item.getInt("ShopID"));
		JSONObject receiver = receiver(login);
		double goods = item.getDouble("Price") * item.getInt("Quantity");
		double freight = receiver == null ? shop.getJSONObject("Freight").getDouble("Price") : rate(shop, receiver.getInt("City")).getDouble("Amount");
		int couponId = Integer.parseInt(params.getOrDefault("CouponID", "-1"));
		int promotionId = Integer.parseInt(params.getOrDefault("PromotionID", "-1"));
		JSONObject coupon = find(shop.optJSONArray("Coupons"), couponId);
		JSONObject promotion = find(shop.optJSONArray("Promotions"), promotionId);
		if (submit) {
			if (receiver == null || rate(shop, receiver.getInt("City")).getInt("State") < 0) {
				return StubServer.reply(false, receiver == null ? "请先添加收货地址" : shop.getString("Name") + "不配送到该地区");
			} else if ((couponId != -1 && (coupon == null || discount(coupon, goods) < 0)) || (promotionId != -1 && (promotion == null || discount(promotion, goods) < 0))) {
				return StubServer.reply(false, "所选优惠不可用");
			}
			double off = (coupon == null ? 0 : discount(coupon, goods)) + (promotion == null ? 0 : discount(promotion, goods));
			List<JSONObject> made = new ArrayList<JSONObject>();
			made.add(order(login, shop, java.util.Collections.singletonList(item), off, receiver, params));
			return made(made);
		}
		String param = "ItemID=" + item.getInt("ItemID") + "&Count=" + item.getInt("Quantity") + "&CouponID=" + couponId + "&PromotionID=" + promotionId;
		return StubServer.reply(true, "").put("ItemID", item.getInt("ItemID")).put("Title", item.getString("Name")).put("Price", item.getDouble("Price"))
				.put("Count", item.getInt("Quantity")).put("MaxCount", item.optInt("Stock", 99)).put("Freight", freight).put("Amount", goods + freight)
				.put("Coupons", offer(shop.optJSONArray("Coupons"), coupon, goods)).put("Promotions", offer(shop.optJSONArray("Promotions"), promotion, goods))
				.put("Action", new JSONObject().put("Title", "提交订单").put("ActionType", 252).put("ActionParam", param));
	}

	/** The coupons or promotions of an order confirm: how many apply to the goods, and the chosen one with what it takes off. */
	private static JSONObject offer(JSONArray list, JSONObject chosen, double goods) throws Exception {
		int count = 0;
		for (int i = 0; list != null && i < list.length(); i++) {
			count += discount(list.getJSONObject(i), goods) >= 0 ? 1 : 0;
		}
		JSONObject offer = new JSONObject().put("Count", count).put("Items", choices(list, chosen == null ? -1 : chosen.getInt("ID")));
		if (chosen != null && discount(chosen, goods) >= 0) {
			offer.put("Selected", new JSONObject().put("Label", chosen.getString("Title")).put("Value", money(discount(chosen, goods))));
		}
		return offer;
	}

	/** The pay data of the orders for the pay method, with a notify address that carries a new sign. */
	private static JSONObject payData(Map<String, String> params, String types) throws Exception {
		String login = user(params);
		String tids = params.getOrDefault("TIDs", "").equals("") ? params.getOrDefault("TID", "") : params.get("TIDs");
		String type = params.getOrDefault("PayType", "");
		double total = 0;
		for (String tid : tids.split(",")) {
			JSONObject order = order(login, tid);
			if (order == null) {
				return StubServer.reply(false, "订单不存在");
			} else if (order.getBoolean("Paid")) {
				return StubServer.reply(false, "订单已支付");
			}
			total += order.getDouble("Total");
		}
		if (!types.contains("|" + type + "|")) {
			return StubServer.reply(false, "不支持该支付方式");
		}
		String sign = UUID.randomUUID().toString().replace("-", "");
		signs.put(tids, sign);
		String notify = "notify_url=\"http://127.0.0.1:" + StubServer.PORT + "/pay/Notify.json?TIDs=" + tids + "&Sign=" + sign + "\"";
		String info = type.equals("3") || type.equals("4") ? "&TIDs=" + tids
				: type.equals("5") ? "UMS|" + tids + "|" + notify
				: "out_trade_no=\"" + tids + "\"&total_fee=\"" + money(total) + "\"&" + notify + "&sign=\"" + sign + "\"";
		return StubServer.reply(true, "").put("OrderInfo", info).put("SignKey", sign);
	}

	/** The user's order of the trade id, or null. */
	private static JSONObject order(String login, String tid) throws Exception {
		for (JSONObject order : orders.getOrDefault(login, new ArrayList<JSONObject>())) {
			if (String.valueOf(order.getInt("TID")).equals(tid)) {
				return order;
			}
		}
		return null;
	}

	/** A pay service reports the payment of the trade ids: with the sign of their pay data, they are paid. */
	private static JSONObject notify(Map<String, String> params) throws Exception {
		String tids = params.getOrDefault("TIDs", "");
		if (!signs.containsKey(tids) || !signs.get(tids).equals(params.get("Sign"))) {
			return StubServer.reply(false, "签名错误");
		}
		signs.remove(tids);
		for (List<JSONObject> list : orders.values()) {
			for (JSONObject order : list) {
				if (("," + tids + ",").contains("," + order.getInt("TID") + ",")) {
					order.put("Paid", true).put("State", "待发货");
				}
			}
		}
		return StubServer.reply(true, "");
	}
}

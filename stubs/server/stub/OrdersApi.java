/*
 * Stand-in server (see StubServer): my orders. Lists each user's orders (the one store that
 * checkout fills, CheckoutApi.orders) by state, newest first, a page at a time, with the actions
 * that each state offers; shows an order's detail and its shipping records ("Shipping": Company,
 * Number, Records of Time and Text, which the seller adds when it ships); and changes an order's
 * state when the user confirms an operation (cancel, confirm receipt, return). An order to comment
 * on that the user has evaluated (CommentApi.evaluations) is complete.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class OrdersApi {
	/** The states that each FilterType lists; the others list all. */
	private static final String[] FILTERS = { "", "", "待发货", "待付款", "待收货", "已完成", "待评价", "", "退换货", "" };
	/** Operations: the state they start from and the state they leave, with the answer. */
	private static final String[][] OPERATIONS = { { "cancel", "待付款", "已取消", "订单已取消" },
			{ "receive", "待收货", "待评价", "已确认收货" }, { "return", "待评价|已完成", "退换货", "已申请退换货" } };
	private static JSONArray payTypes;

	static void register(StubServer server) throws Exception {
		payTypes = server.data.getJSONObject("Checkout").getJSONArray("PayTypes");
		server.route("/weshop/order/WsMyOrderList.json", OrdersApi::list);
		server.route("/weshop/order/WsOrderDetail.json", OrdersApi::detail);
		server.route("/weshop/order/WsOrderAction.json", OrdersApi::operate);
		server.route("/weshop/order/WsOrderLogistic.json", OrdersApi::logistic);
	}

	/** The user's order of the OID, with its state brought up to date; null when there is none. */
	private static JSONObject order(Map<String, String> params) throws Exception {
		String login = params.getOrDefault("LoginStr", "");
		for (JSONObject order : CheckoutApi.orders.getOrDefault(login, new ArrayList<JSONObject>())) {
			if (String.valueOf(order.getInt("TID")).equals(params.get("OID"))) {
				return state(login, order);
			}
		}
		return null;
	}

	private static JSONObject state(String login, JSONObject order) throws Exception {
		if (order.optString("State").equals("待评价") && CommentApi.evaluations.containsKey(AccountApi.logins.get(login) + ":" + order.getInt("TID"))) {
			order.put("State", "已完成");
		}
		return order;
	}

	private static JSONObject action(String title, int type, String param) throws Exception {
		return new JSONObject().put("Title", title).put("ActionType", type).put("ActionParam", param);
	}

	/**
	 * The order's actions by its state: pay or view the shipping (the first), then the operation that
	 * the user confirms (the second). In the list the app adds the order's id to the operation.
	 */
	private static JSONArray actions(JSONObject order, boolean detail) throws Exception {
		String oid = "OID=" + order.getInt("TID");
		String op = detail ? "&" + oid : "";
		JSONArray actions = new JSONArray();
		switch (order.optString("State")) {
		case "待付款":
			actions.put(action("付款", 253, "TID=" + order.getInt("TID")).put("PayTypeList", payTypes.toString()));
			actions.put(action("取消订单", 245, "Op=cancel" + op));
			break;
		case "待收货":
			actions.put(action("查看物流", 244, oid)).put(action("确认收货", 245, "Op=receive" + op));
			break;
		case "待评价":
			actions.put(action("评价", 1602, "OrderID=" + order.getInt("TID"))).put(action("申请退货", 245, "Op=return" + op));
			break;
		case "已完成":
			actions.put(action("查看物流", 244, oid)).put(action("申请退货", 245, "Op=return" + op));
			break;
		case "退换货":
			actions.put(action("查看物流", 244, oid));
			break;
		}
		return actions;
	}

	private static String money(double amount) {
		return String.format("%.2f", amount);
	}

	/** The order as a group of its items, for the list; in the detail, its items' rows end with the summary row. */
	private static JSONObject group(JSONObject order, boolean detail) throws Exception {
		JSONArray items = new JSONArray();
		JSONArray lines = order.optJSONArray("Items") != null ? order.getJSONArray("Items") : new JSONArray();
		boolean shipped = order.has("Shipping");
		for (int i = 0; i < lines.length(); i++) {
			JSONObject line = lines.getJSONObject(i);
			JSONObject item = new JSONObject().put("ItemID", line.getInt("ItemID")).put("OrderID", order.getInt("TID"))
					.put("Title", line.getString("Name")).put("ImageUrl", line.optString("ImageUrl"));
			if (detail) {
				JSONArray itemActions = new JSONArray();
				if (shipped) {
					itemActions.put(action("查看物流", 244, "OID=" + order.getInt("TID")));
				}
				if (order.optString("State").equals("待评价")) {
					itemActions.put(action("评价", 1602, "OrderID=" + order.getInt("TID")));
				}
				item.put("Goods", String.valueOf(line.getInt("ItemID"))).put("Status", order.optString("State"))
						.put("Description", "¥" + money(line.getDouble("Price")) + " ×" + line.getInt("Quantity"))
						.put("TotalPrice", money(line.getDouble("Price") * line.getInt("Quantity"))).put("Actions", itemActions)
						.put("Action", action(line.getString("Name"), 251, "ItemID=" + line.getInt("ItemID") + "&Count=1"));
			}
			items.put(item);
		}
		if (detail) {
			items.put(new JSONObject());
		}
		return new JSONObject().put("ID", order.getInt("TID")).put("Title", detail ? "订单号：" + order.getInt("TID") : order.optString("ShopName"))
				.put("Name", order.optString("State")).put("SellerUserID", order.optInt("ShopID"))
				.put("Price", new JSONObject().put("Amount", money(order.optDouble("Total", 0)))).put("Items", items).put("Actions", actions(order, detail));
	}

	private static JSONObject list(Map<String, String> params) throws Exception {
		String login = params.getOrDefault("LoginStr", "");
		if (!AccountApi.logins.containsKey(login)) {
			return StubServer.reply(false, "请先登录");
		}
		String filter = FILTERS[Integer.parseInt(params.getOrDefault("FilterType", "0")) % 10];
		int size = Integer.parseInt(params.getOrDefault("PageSize", "20"));
		int page = Integer.parseInt(params.getOrDefault("Page", "1"));
		List<JSONObject> found = new ArrayList<JSONObject>();
		List<JSONObject> orders = CheckoutApi.orders.getOrDefault(login, new ArrayList<JSONObject>());
		for (int i = orders.size() - 1; i >= 0; i--) {
			if (state(login, orders.get(i)).optString("State").equals(filter) || filter.isEmpty()) {
				found.add(orders.get(i));
			}
		}
		JSONArray groups = new JSONArray();
		for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) {
			groups.put(group(found.get(i), false));
		}
		return StubServer.reply(true, "").put("Orders", groups);
	}

	private static JSONObject detail(Map<String, String> params) throws Exception {
		JSONObject order = order(params);
		if (order == null) {
			return StubServer.reply(false, "订单不存在");
		}
		String receiver = order.optString("Receiver");
		int space = receiver.indexOf(' ');
		String summary = "商品金额：¥" + money(order.optDouble("Goods")) + "\n运费：¥" + money(order.optDouble("Freight"))
				+ "\n优惠：-¥" + money(order.optDouble("Discount")) + "\n实付：¥" + money(order.optDouble("Total"))
				+ (order.optString("Note").isEmpty() ? "" : "\n留言：" + order.getString("Note"));
		return StubServer.reply(true, "").put("Order", group(order, true))
				.put("Address", new JSONObject().put("Title", "收货信息").put("Name", space < 0 ? receiver : receiver.substring(0, space))
						.put("Detail", space < 0 ? "" : receiver.substring(space + 1)))
				.put("Summary", new JSONObject().put("Title", order.optString("ShopName") + " " + order.optString("State")).put("Content", summary));
	}

	private static JSONObject operate(Map<String, String> params) throws Exception {
		JSONObject order = order(params);
		if (order == null) {
			return StubServer.reply(false, "订单不存在");
		}
		for (String[] op : OPERATIONS) {
			if (op[0].equals(params.get("Op"))) {
				if (!("|" + op[1] + "|").contains("|" + order.optString("State") + "|")) {
					return StubServer.reply(false, "订单当前状态为" + order.optString("State") + "，不能进行此操作");
				}
				order.put("State", op[2]);
				return StubServer.reply(true, op[3]);
			}
		}
		return StubServer.reply(false, "不支持的操作");
	}

	private static JSONObject logistic(Map<String, String> params) throws Exception {
		JSONObject order = order(params);
		if (order == null || !order.has("Shipping")) {
			return StubServer.reply(false, order == null ? "订单不存在" : "订单尚未发货");
		}
		JSONObject shipping = order.getJSONObject("Shipping");
		return StubServer.reply(true, "").put("Company", shipping.optString("Company")).put("Number", shipping.optString("Number"))
				.put("Records", shipping.optJSONArray("Records"));
	}
}

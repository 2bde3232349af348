/*
 * Stand-in server (see StubServer): the nearby shops of data.json's "Around", ordered by their
 * distance from the request's Location ("lat,lng"), filtered by category and keyword and paged;
 * a shop's detail and its detail page.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AroundApi {
	/** The shops with their locations, categories, districts, hours, marks and page texts. */
	public static JSONArray shops;

	public static void register(StubServer server) throws Exception {
		JSONObject around = server.data.getJSONObject("Around");
		shops = around.getJSONArray("Shops");
		JSONArray categories = around.getJSONArray("Categories");
		server.route("/weshop/shoploc/wsloclist.json", params -> {
			double[] here = location(params);
			if (here == null) {
				return StubServer.reply(false, "无法获取您的位置，请开启定位后重试");
			}
			int category = Integer.parseInt(params.getOrDefault("CategoryID", "0"));
			boolean known = false;
			for (int i = 0; i < categories.length(); i++) {
				known |= categories.getJSONObject(i).getInt("ID") == category;
			}
			if (!known) {
				return StubServer.reply(false, "没有这个分类");
			}
			String keyword = params.getOrDefault("Keyword", "").trim().toLowerCase();
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (int i = 0; i < shops.length(); i++) {
				JSONObject shop = shops.getJSONObject(i);
				if ((category == 0 || shop.getInt("CategoryID") == category)
						&& (shop.getString("Name") + address(shop)).toLowerCase().contains(keyword)) {
					found.add(shop);
				}
			}
			found.sort((a, b) -> Double.compare(meters(here, a), meters(here, b)));
			int size = Math.max(1, Integer.parseInt(params.getOrDefault("PageSize", "10")));
			int page = Math.max(1, Integer.parseInt(params.getOrDefault("Page", "1")));
			JSONArray slice = new JSONArray();
			for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
				JSONObject shop = found.get(i);
				slice.put(new JSONObject().put("ID", shop.getInt("ID")).put("Name", shop.getString("Name"))
						.put("ImageUrl", shop.getString("ImageUrl")).put("Hours", shop.getString("Hours"))
						.put("Discount", shop.getInt("Discount")).put("Distance", distance(here, shop)));
			}
			return StubServer.reply(true, "").put("Shops", slice).put("Categories", categories)
					.put("Feedback", "附近共有" + found.size() + "家商家")
					.put("Paging", new JSONObject().put("PageIndex", page)
							.put("PageCount", Math.max(1, (found.size() + size - 1) / size)).put("Total", found.size()));
		});
		server.route("/weshop/shoploc/wslocdetails.json", params -> {
			JSONObject shop = find(params);
			if (shop == null) {
				return StubServer.reply(false, "商家不存在");
			}
			double[] here = location(params);
			return StubServer.reply(true, "").put("Shop", new JSONObject(shop.toString()).put("Address", address(shop))
					.put("Distance", here == null ? "" : distance(here, shop))
					.put("DetailUrl", "http://127.0.0.1:" + StubServer.PORT + "/weshop/shoploc/wslocpage.html?locId=" + shop.getInt("ID")));
		});
		server.route("/weshop/shoploc/wslocpage.html", params -> {
			JSONObject shop = find(params);
			return "<html><body><h3>" + (shop == null ? "商家不存在" : shop.getString("Name") + "</h3>" + shop.getString("Page"))
					+ "</body></html>";
		});
	}

	private static JSONObject find(Map<String, String> params) throws Exception {
		for (int i = 0; i < shops.length(); i++) {
			if (String.valueOf(shops.getJSONObject(i).getInt("ID")).equals(params.get("locId"))) {
				return shops.getJSONObject(i);
			}
		}
		return null;
	}

	private static String address(JSONObject shop) throws Exception {
		return "北京市" + shop.getString("District") + shop.getString("Address");
	}

	/** The request's "lat,lng", or null when it carries none. */
	private static double[] location(Map<String, String> params) {
		String[] parts = params.getOrDefault("Location", "").split(",");
		try {
			return parts.length == 2 ? new double[] { Double.parseDouble(parts[0]), Double.parseDouble(parts[1]) } : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Great-circle distance in metres. */
	private static double meters(double[] here, JSONObject shop) {
		double lat1 = Math.toRadians(here[0]), lat2 = Math.toRadians(shop.optDouble("Lat"));
		double dLat = lat2 - lat1, dLng = Math.toRadians(shop.optDouble("Lng") - here[1]);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	private static String distance(double[] here, JSONObject shop) {
		double m = meters(here, shop);
		return m < 1000 ? Math.round(m) + "m" : String.format(java.util.Locale.ROOT, "%.1fkm", m / 1000);
	}
}

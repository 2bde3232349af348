/*
 * Stand-in server (see StubServer): each user's delivery addresses, kept in memory by the request's
 * LoginStr ("" is a user too), and the province/city/district tree of data.json's "Address".
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AddressApi {
	/** The addresses of each user, by login string. */
	public static final Map<String, List<JSONObject>> receivers = new HashMap<String, List<JSONObject>>();
	private static int lastId;

	public static void register(StubServer server) {
		server.route("/weshop/user/WsReceiverList.json", params -> StubServer.reply(true, "").put("Receivers", new JSONArray(of(params))));
		server.route("/weshop/user/WsReceiverAdd.json", params -> {
			JSONObject receiver = new JSONObject();
			String error = fill(server, receiver, params);
			if (error != null) {
				return StubServer.reply(false, error);
			}
			receiver.put("ID", ++lastId);
			of(params).add(receiver);
			return StubServer.reply(true, "").put("ID", lastId);
		});
		server.route("/weshop/user/WsReceiverUpdate.json", params -> {
			for (JSONObject receiver : of(params)) {
				if (String.valueOf(receiver.getInt("ID")).equals(params.get("ID"))) {
					String error = fill(server, receiver, params);
					return StubServer.reply(error == null, error == null ? "" : error);
				}
			}
			return StubServer.reply(false, "该地址不存在");
		});
		server.route("/weshop/user/WsCityList.json", params -> {
			JSONArray regions = server.data.getJSONObject("Address").getJSONArray("Regions");
			JSONArray below = "1".equals(params.get("Code")) ? regions : below(regions, params.get("Code"));
			if (below == null) {
				return StubServer.reply(false, "该地区不存在");
			}
			JSONArray cities = new JSONArray();
			for (int i = 0; i < below.length(); i++) {
				JSONObject region = below.getJSONObject(i);
				cities.put(new JSONObject().put("ID", region.getInt("ID")).put("Code", region.getInt("Code")).put("Name", region.getString("Name")));
			}
			return StubServer.reply(true, "").put("Cities", cities);
		});
	}

	private static List<JSONObject> of(Map<String, String> params) {
		String user = params.containsKey("LoginStr") ? params.get("LoginStr") : "";
		if (!receivers.containsKey(user)) {
			receivers.put(user, new ArrayList<JSONObject>());
		}
		return receivers.get(user);
	}

	/** The regions below the region of the code, or null when no region has it. */
	private static JSONArray below(JSONArray regions, String code) throws Exception {
		for (int i = 0; regions != null && i < regions.length(); i++) {
			JSONObject region = regions.getJSONObject(i);
			if (String.valueOf(region.getInt("Code")).equals(code)) {
				return region.has("Sub") ? region.getJSONArray("Sub") : new JSONArray();
			}
			JSONArray found = below(region.optJSONArray("Sub"), code);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The region of the id among the regions, or null. */
	private static JSONObject find(JSONArray regions, String id) throws Exception {
		for (int i = 0; regions != null && i < regions.length(); i++) {
			if (String.valueOf(regions.getJSONObject(i).getInt("ID")).equals(id)) {
				return regions.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * Checks the address in the params and, when it is whole, writes it into the receiver (a default
	 * one makes the user's others not default); returns what is wrong, or null.
	 */
	private static String fill(StubServer server, JSONObject receiver, Map<String, String> params) throws Exception {
		JSONObject province = find(server.data.getJSONObject("Address").getJSONArray("Regions"), params.get("Province"));
		JSONObject city = province == null ? null : find(province.optJSONArray("Sub"), params.get("City"));
		JSONObject district = city == null ? null : find(city.optJSONArray("Sub"), params.get("District"));
		String[] required = { "address", "receiverName", "mobileNumber", "postCode" };
		String[] names = { "详细地址", "收货人姓名", "手机号码", "邮政编码" };
		if (district == null) {
			return "请选择省、市、区";
		}
		for (int i = 0; i < required.length; i++) {
			if (params.get(required[i]) == null || params.get(required[i]).trim().equals("")) {
				return "请填写" + names[i];
			}
		}
		boolean isDefault = "true".equals(params.get("IsDefault"));
		if (isDefault) {
			for (JSONObject other : of(params)) {
				other.put("IsDefault", false);
			}
		}
		receiver.put("Province", province.getInt("ID")).put("City", city.getInt("ID")).put("District", district.getInt("ID"))
				.put("Address", params.get("address")).put("ReceiverName", params.get("receiverName"))
				.put("MobileNumber", params.get("mobileNumber")).put("PostCode", params.get("postCode"))
				.put("AreaCode", params.get("areaCode")).put("PhoneNumber", params.get("phoneNumber"))
				.put("PhoneExt", params.get("phoneExt")).put("IsDefault", isDefault)
				.put("FullAddress", province.getString("Name") + " " + city.getString("Name") + " "
						+ district.getString("Name") + " " + params.get("address"));
		return null;
	}
}

package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of my orders (MyOrderListTask, MyOrderLoadRunnable): the status and the orders, each a
 * group of its items.
 */
public final class OrderData implements Serializable {
	public StatusInfo status;
	public ArrayList<OrderGroup> orders = new ArrayList<OrderGroup>();

	public OrderData(JSONObject json) throws Exception {
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		// Without "Orders" the page has no orders. Each entry must be an object, or the
		// constructor throws.
		JSONArray list = json.optJSONArray("Orders");
		for (int i = 0; list != null && i < list.length(); i++) {
			orders.add(new OrderGroup(list.getJSONObject(i)));
		}
	}
}

package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order's detail (OrderDetailTask, OrderDetailLoadTask): its item rows and summary row, the
 * address and summary that the summary row shows, and the order's actions.
 */
public final class OrderDetailModel implements Serializable {
	public StatusInfo status;
	public ArrayList items = new ArrayList();
	public ArrayList actions = new ArrayList();
	public OrderSection address;
	public OrderSection summary;

	public OrderDetailModel(JSONObject json) throws Exception {
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		// Without "Order", items and actions stay empty and address and summary stay null. With
		// it, "Address" and "Summary" are required.
		if (json.has("Order")) {
			OrderGroup order = new OrderGroup(json.getJSONObject("Order"));
			items = order.items;
			actions = order.actions;
			address = new OrderSection(json.getJSONObject("Address"));
			summary = new OrderSection(json.getJSONObject("Summary"));
		}
	}
}

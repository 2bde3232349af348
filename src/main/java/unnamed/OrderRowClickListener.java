package unnamed;

import android.view.View;

/**
 * A tap on an order in my orders opens its detail (action 233 with the order's id).
 */
final class OrderRowClickListener implements View.OnClickListener {
	private OrderListAdapter adapter;
	private OrderGroup order;

	OrderRowClickListener(OrderListAdapter adapter, OrderGroup order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		// A fresh action 233 carries the order's id, e.g. "OID=1024", with the order's title.
		ActionItem item = new ActionItem();
		item.title = order.title;
		item.actionType = 233;
		item.actionParam = "OID=" + order.id;
		MessageHelper.handleAction(adapter.activity, item, null);
	}
}

package unnamed;

import android.view.View;

/**
 * The first button of an order detail's item row: runs the item's first action.
 */
final class OrderButtonClickListener implements View.OnClickListener {
	private OrderItemAdapter adapter;
	private OrderItem item;

	OrderButtonClickListener(OrderItemAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// Uses mode 0 with no tabs. An action 245 here still asks for confirmation and reloads
		// through the screen's retry callback.
		MessageHelper.handleAction(adapter.activity, (ActionItem) item.actions.get(0), null);
	}
}

package unnamed;

import android.view.View;

/**
 * The second button of an order detail's item row: runs the item's second action.
 */
final class OrderSecondButtonClickListener implements View.OnClickListener {
	private OrderItemAdapter adapter;
	private OrderItem item;

	OrderSecondButtonClickListener(OrderItemAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// No confirmation here: action 245 is confirmed by OrderOperationTask unless the item is
		// already confirmed.
		MessageHelper.handleAction(adapter.activity, (ActionItem) item.actions.get(1), null);
	}
}

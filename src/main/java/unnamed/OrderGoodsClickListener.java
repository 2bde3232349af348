package unnamed;

import android.view.View;

/**
 * A tap on an item row of an order detail opens the item with its action.
 */
final class OrderGoodsClickListener implements View.OnClickListener {
	private OrderItemAdapter adapter;
	private OrderItem item;

	OrderGoodsClickListener(OrderItemAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// The row's own action, not one of its buttons' actions.
		MessageHelper.handleAction(adapter.activity, item.action, null);
	}
}

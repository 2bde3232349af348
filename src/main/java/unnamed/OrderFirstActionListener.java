package unnamed;

import android.view.View;

/**
 * An order's first button in my orders: runs its first action (pay, view the shipping, evaluate).
 */
final class OrderFirstActionListener implements View.OnClickListener {
	private OrderListAdapter adapter;
	private OrderGroup order;

	OrderFirstActionListener(OrderListAdapter adapter, OrderGroup order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		// The first action runs at once. Action 245 still asks the user through
		// OrderOperationTask.
		MessageHelper.handleAction(adapter.activity, (ActionItem) order.actions.get(0), null);
	}
}

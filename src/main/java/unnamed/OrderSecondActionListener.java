package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3543567.R;

/**
 * An order's second button in my orders: asks the user to confirm its second action (cancel,
 * confirm receipt, return), which ActionConfirmListener then runs.
 */
final class OrderSecondActionListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final OrderGroup order;

	OrderSecondActionListener(OrderListAdapter adapter, OrderGroup order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		// The dialog shows the second action's title, and it runs only after OK. Cancel is handled
		// by DismissDialogListener on the order view.
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.alert_title)
				.setMessage(adapter.activity.getString(R.string.order_confirm_action, ((ActionItem) order.actions.get(1)).title))
				.setPositiveButton(R.string.ok, new ActionConfirmListener(this))
				.setNegativeButton(R.string.cancel, new DismissDialogListener(adapter.myOrderView)).show();
	}
}

/*
 * Parses each edit of a cart row's quantity field. A valid change updates the item and redraws the
 * totals and the list, then a new thread sends the quantity to the server's cart and logs the
 * answer.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3543567.view.WeShopOrderCartView;

/**
 * A new quantity typed in the row being edited changes its item and the totals, and is saved in the
 * server's cart off the main thread.
 */
final class CartQuantityWatcher implements TextWatcher, Runnable {
	private OrderCartAdapter adapter;
	private CartItem item;

	CartQuantityWatcher(OrderCartAdapter adapter, CartItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int quantity;
		try {
			// Empty or non-numeric text, such as a cleared field, ends here with nothing changed.
			quantity = Integer.parseInt(s.toString().trim());
		} catch (NumberFormatException e) {
			return;
		}
		// Only the row marked as edited by the touch listener acts, so edits reaching other rows'
		// watchers are ignored. Quantities below 1 and unchanged values are also dropped.
		if (adapter.selectedPosition < 0 || adapter.getItem(adapter.selectedPosition) != item || quantity < 1 || quantity == item.quantity) {
			return;
		}
		item.quantity = quantity;
		WeShopOrderCartView.updateTotals(adapter.view);
		adapter.notifyDataSetChanged();
		// Each accepted change starts its own thread, which reads item.quantity when it runs.
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			StatusInfo status = ApiClient.updateCartItem(WeShopOrderCartView.getActivity(adapter.view), WeShopOrderCartView.getCartId(adapter.view), item.itemId, item.quantity);
			ApiClient.log("cart", item.itemId + " x" + item.quantity + ": " + status.success + " " + status.message);
		} catch (Exception e) {
			// A failed save is only printed, and the local quantity stays changed.
			e.printStackTrace();
		}
	}
}

package unnamed;

import android.view.View;

/**
 * Runs the action of the item in the right half of a shop home row.
 */
final class ShopHomeRightClickListener implements View.OnClickListener {
	private ShopHomeAdapter adapter;
	private PersonalCenterMenuItem item;

	ShopHomeRightClickListener(ShopHomeAdapter adapter, PersonalCenterMenuItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// This works as the left half does; only the bound item differs, and the tapped view is
		// ignored.
		MessageHelper.handleAction(adapter.activity, item.action, null);
	}
}

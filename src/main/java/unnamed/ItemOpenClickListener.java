package unnamed;

import android.view.View;

/**
 * Runs the action of a home menu row.
 */
final class ItemOpenClickListener implements View.OnClickListener {
	private ItemAdapter adapter;
	private ActionItem item;

	ItemOpenClickListener(ItemAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		// The action runs in the context of the adapter's activity; the third argument is null.
		MessageHelper.handleAction(adapter.activity, item, null);
	}
}

package unnamed;

import android.view.View;

/**
 * Opens a related item of a commodity page (DetailImageAdapter) by its first action.
 */
final class DetailImageClickListener implements View.OnClickListener {
	private DetailImageAdapter adapter;
	private ArticleItem item;

	DetailImageClickListener(DetailImageAdapter adapter, ArticleItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		// Items without actions ignore the tap. Only the first action is ever used.
		if (item.actions.size() > 0) {
			MessageHelper.handleAction(adapter.activity, (ActionItem) item.actions.get(0), null);
		}
	}
}

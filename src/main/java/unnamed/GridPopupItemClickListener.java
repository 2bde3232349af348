/*
 * Handles a tap on one text entry of the grid's action popup. It passes the entry's action to the
 * grid view's selectAction and then dismisses the popup.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CListGridView;

final class GridPopupItemClickListener implements View.OnClickListener {
	private TextItemAdapter adapter;
	private ActionItem item;

	GridPopupItemClickListener(TextItemAdapter textItemAdapter, ActionItem actionItem) {
		adapter = textItemAdapter;
		item = actionItem;
	}

	@Override
	public final void onClick(View view) {
		CListGridView.selectAction(adapter.gridView, item);
		CListGridView.dismissPopup(adapter.gridView);
	}
}

/*
 * Drills the grid down into a tapped list item. It resets the page to 1 and sets the request's
 * action parameter to the item's link id. It then marks the lists for reset, shows the progress
 * dialog and starts the load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CListGridView;

final class ListImageClickListener implements View.OnClickListener {
	private ListImageAdapter adapter;
	private ListItem item;

	ListImageClickListener(ListImageAdapter listImageAdapter, ListItem listItem) {
		adapter = listImageAdapter;
		item = listItem;
	}

	@Override
	public final void onClick(View view) {
		CListGridView.setPage(adapter.gridView, 1);
		CListGridView.getRequest(adapter.gridView).actionParam = item.linkId;
		// The reset flag makes GridRefreshTask clear both lists, so the new page's items replace
		// the old ones instead of being appended to them.
		CListGridView.setResetList(adapter.gridView, true);
		CListGridView.getProgressDialog(adapter.gridView).show();
		new Thread(CListGridView.getLoadTask(adapter.gridView)).start();
	}
}

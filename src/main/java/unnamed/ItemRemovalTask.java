/*
 * Removes an item from the host's list after removal is confirmed. If items remain, the list
 * adapter is refreshed; once the list is empty, the list view is hidden and the empty view is
 * shown with the empty-favourites tip.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CListView;

final class ItemRemovalTask implements Runnable {
	private RemoveItemListener owner;

	ItemRemovalTask(RemoveItemListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.parent.parent.host.items.remove(this.owner.parent.parent.item);
		// Refreshing is skipped when the list is empty, because the empty view replaces the list.
		if (this.owner.parent.parent.host.items.size() != 0){
			CListView.getAdapter(this.owner.parent.parent.host.listView).notifyDataSetChanged();
		}else {
			CListView.getListView(this.owner.parent.parent.host.listView).setVisibility(View.GONE);
			CListView.getEmptyView(this.owner.parent.parent.host.listView).setVisibility(View.VISIBLE);
			((TextView) this.owner.parent.parent.host.listView.findViewById(R.id.content_empty_icon_text))
					.setText(this.owner.parent.parent.host.context.getResources().getString(
							R.string.EmptyFavTip));
		}
	}
}

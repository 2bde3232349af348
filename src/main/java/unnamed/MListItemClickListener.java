/*
 * Row click handler that runs the item's action through MessageHelper, with the list's activity as
 * context and null as the last argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.MListView;

final class MListItemClickListener implements android.view.View.OnClickListener {
    private MListAdapter adapter;
	private PersonalCenterMenuItem item;

	MListItemClickListener(MListAdapter adapter, PersonalCenterMenuItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		MessageHelper.handleAction(MListView.getActivity(this.adapter.listView), this.item.action, null);
	}
}

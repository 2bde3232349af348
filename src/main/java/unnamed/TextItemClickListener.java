/*
 * Click on a row of TextListAdapter. It makes that row's action item the gallery's current action
 * and then resets the gallery.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CListGalleryView;

final class TextItemClickListener implements View.OnClickListener {
	private TextListAdapter adapter;
	private ActionItem item;
	
	TextItemClickListener(TextListAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View view) {
		// The action item is set before the reset, so the reset works with the newly chosen item.
		CListGalleryView.setActionItem(adapter.gallery, item);
		CListGalleryView.resetGallery(adapter.gallery);
	}
}

/*
 * Handles the result of a page opened with request code 60234, which PageOpenTask uses in mode 1.
 * When the held action's type is 261, the gallery list is emptied and redrawn, and a ReloadTask
 * then runs on a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3543567.view.CListView;

public final class ActivityResultHandler implements ActivityResultCallback {
	/**
	 * Package-visible so that ReloadTask, which receives this handler, can reach the list it
	 * reloads.
	 */
	final CListView gallery;
	private ActionItem action;

	public ActivityResultHandler(CListView gallery, ActionItem action) {
		this.gallery = gallery;
		this.action = action;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234) {
			if (action.actionType == 261) {
				// The list is cleared and the adapter notified first, so the old rows disappear
				// before the reload fills the list again.
				CListView.getAdapter(gallery).items.clear();
				CListView.getAdapter(gallery).notifyDataSetChanged();

				new Thread(new ReloadTask(this)).start();	
			}
		}
	}
}

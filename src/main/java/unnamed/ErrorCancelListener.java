/*
 * Cancel button of LoadErrorTask's dialog: it finishes the gallery's activity, reaching it through
 * the task's owning GalleryLoadTask.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.CListGalleryView;

final class ErrorCancelListener implements DialogInterface.OnClickListener {
	private LoadErrorTask owner;

	ErrorCancelListener(LoadErrorTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListGalleryView.getActivity(owner.owner.gallery).finish();
	}
}

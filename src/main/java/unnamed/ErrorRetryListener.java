/*
 * Retry button of LoadErrorTask's dialog: it shows the gallery's loading dialog again and starts
 * the gallery's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.CListGalleryView;

final class ErrorRetryListener implements DialogInterface.OnClickListener {
	private LoadErrorTask owner;

	ErrorRetryListener(LoadErrorTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is shown before the thread starts, because GalleryLoadTask dismisses it on
		// every outcome.
		CListGalleryView.getLoadingDialog(owner.owner.gallery).show();
		new Thread(CListGalleryView.getLoadTask(owner.owner.gallery)).start();
	}
}

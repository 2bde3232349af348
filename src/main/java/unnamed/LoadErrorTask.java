/*
 * Posted by GalleryLoadTask when loading throws. It shows an alert with the exception message,
 * where Retry starts the load again and Cancel finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CListGalleryView;

final class LoadErrorTask implements Runnable {
	/**
	 * Package-visible so the two button listeners can reach the gallery through the owning task.
	 */
	final GalleryLoadTask owner;
	private Exception error;

	LoadErrorTask(GalleryLoadTask owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public final void run() {
		// Any exception while building or showing the dialog is dropped, in which case no dialog
		// appears.
		try {
			new AlertDialog.Builder(CListGalleryView.getActivity(owner.gallery))
					.setIcon(R.drawable.ic_launcher_compass).setTitle(R.string.notice)
					.setMessage(error.getMessage())
					.setPositiveButton(R.string.button_retry,
							new ErrorRetryListener(this))
					.setNegativeButton(R.string.button_cancel,
							new ErrorCancelListener(this)).show();
		} catch (Exception e) {

		}
	}
}

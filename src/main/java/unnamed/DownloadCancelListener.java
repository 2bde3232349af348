package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/**
 * Declines a download that a page offered: the dialog closes and nothing is fetched.
 */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
	/**
	 * The owner is not kept, because declining needs only the dialog.
	 */
	public DownloadCancelListener(DownloadListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

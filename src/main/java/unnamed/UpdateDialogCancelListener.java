package unnamed;

import android.content.DialogInterface;

/**
 * Closes the notice without saving it, so it shows again next time.
 */
final class UpdateDialogCancelListener implements DialogInterface.OnClickListener {
	UpdateDialogCancelListener(UpdateDialogRunnable owner) {
	}

	/**
	 * Any button just dismisses; which is ignored.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

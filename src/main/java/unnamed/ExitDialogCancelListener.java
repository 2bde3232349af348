package unnamed;

import android.content.DialogInterface;

/**
 * Declines the exit that a tap on the home button offered: the dialog closes.
 */
final class ExitDialogCancelListener implements DialogInterface.OnClickListener {
	/**
	 * The drag listener is not kept, because cancelling needs only the dialog.
	 */
	ExitDialogCancelListener(HtmlDragTouchListener listener) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

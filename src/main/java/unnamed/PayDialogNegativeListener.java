package unnamed;

import android.content.DialogInterface;

/**
 * Leaves the pay service's failure as it is and closes its dialog.
 */
final class PayDialogNegativeListener implements DialogInterface.OnClickListener {
	PayDialogNegativeListener(PayOrderTask task) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This only closes the dialog; the task argument is ignored.
		dialog.dismiss();
	}
}

package unnamed;

import android.content.DialogInterface;

/**
 * Leaves the pay service's failure as it is and closes its dialog.
 */
final class PayCancelListener implements DialogInterface.OnClickListener {
	PayCancelListener(PayTask2 task) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This only dismisses the dialog; the task passed in is not kept.
		dialog.dismiss();
	}
}

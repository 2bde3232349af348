package unnamed;

import android.content.DialogInterface;

/**
 * The close button of a page's alert: it only closes the dialog.
 */
public final class JsAlertCloseListener implements DialogInterface.OnClickListener {
	public JsAlertCloseListener(JsAlertChromeClient client) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Any button dismisses the dialog; which is not read.
		dialog.dismiss();
	}
}

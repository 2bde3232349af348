package unnamed;

import android.content.DialogInterface;

/**
 * Installs the UnionPay plug-in that the pay service found missing.
 */
final class PayDialogPositiveListener implements DialogInterface.OnClickListener {
	private PayOrderTask task;

	PayDialogPositiveListener(PayOrderTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes before the plug-in install starts from the task's activity.
		dialog.dismiss();
		PayCallHelper.installPlugin(task.activity);
	}
}

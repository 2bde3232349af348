package unnamed;

import android.content.DialogInterface;

/**
 * Installs the UnionPay plug-in that the pay service found missing.
 */
final class PayConfirmListener implements DialogInterface.OnClickListener {
	private PayTask2 task;

	PayConfirmListener(PayTask2 task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismiss first, then start the install with the task's activity as context.
		dialog.dismiss();
		PayCallHelper.installPlugin(task.activity);
	}
}

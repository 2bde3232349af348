/*
 * Runs on the UI thread after a load of the full list fails. It hides the list's footer and shows
 * the exception's message in a dialog. The dialog's retry button starts the load again through
 * FullViewRetryListener, and cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CListFullView;

/**
 * Shows the exception that ended a load of the full list, with a retry.
 */
final class FullViewErrorTask implements Runnable, DialogInterface.OnClickListener {
	private FullViewLoadTask parent;
	private Exception error;

	FullViewErrorTask(FullViewLoadTask parent, Exception error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public final void run() {
		CListFullView.getFooterView(parent.view).setVisibility(View.GONE);
		new AlertDialog.Builder(CListFullView.getActivity(parent.view)).setIcon(R.drawable.global_warning_icon)
				.setTitle(R.string.loaderror).setMessage(error.getMessage())
				.setPositiveButton(R.string.retry, this).setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only the positive button has this listener, so the button index is not checked: any call
		// here means retry.
		new FullViewRetryListener(parent.view).onRetry();
	}
}

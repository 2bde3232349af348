/*
 * Retry button for LoadErrorDialogRunnable.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.main;

final class LoadErrorRetryListener implements
		DialogInterface.OnClickListener {
	private LoadErrorDialogRunnable owner;

	LoadErrorRetryListener(LoadErrorDialogRunnable owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		ApiClient.log("loadContent Start 4");
		// The loading flag is set before the thread starts, so the location callbacks that check
		// it will not start a second load.
		main.setLoading(owner.activity, true);
		new Thread(main.getLoadRunnable(owner.activity)).start();
	}
}

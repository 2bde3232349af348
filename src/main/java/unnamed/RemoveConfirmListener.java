package unnamed;

import android.content.DialogInterface;

/**
 * The user confirmed the removal: it is sent to the server.
 */
final class RemoveConfirmListener implements DialogInterface.OnClickListener {
	final ArticleRowListener parent;

	RemoveConfirmListener(ArticleRowListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The removal request runs as an AsyncTask, off the main thread.
		new RemoveItemListener(this).execute();
	}
}

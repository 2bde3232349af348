package unnamed;

import android.app.AlertDialog;

/**
 * Shows a prepared dialog; a task that runs off the main thread posts this to the main thread.
 */
public final class DialogShowTask implements Runnable {
	private AlertDialog.Builder builder;

	public DialogShowTask(AlertDialog.Builder builder) {
		this.builder = builder;
	}

	public final void run() {
		// Must run on the main thread, because show() creates the dialog's window.
		builder.show();
	}
}

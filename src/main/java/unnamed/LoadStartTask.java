package unnamed;

/**
 * Shows the loading dialog while a link loads the content page again.
 */
final class LoadStartTask implements Runnable {
	private ContentWebViewClient client;

	LoadStartTask(ContentWebViewClient client) {
		this.client = client;
	}

	public final void run() {
		// Shows the dialog that the client's view owns; it is not created here.
		client.view.progressDialog.show();
	}
}

package unnamed;

/**
 * Shows the web view's description of a page that failed to load.
 */
final class PageErrorTask implements Runnable {
	private ContentWebViewClient client;
	private String description;

	PageErrorTask(ContentWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	public final void run() {
		// The text shown is the web view's own description, passed on unchanged.
		MessageHelper.showMessage(client.view.context, description, null);
	}
}

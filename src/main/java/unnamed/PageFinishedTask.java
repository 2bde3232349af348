package unnamed;

/**
 * A page of an InnerWebView has loaded: its title becomes the screen's.
 */
final class PageFinishedTask implements Runnable {
	private PageViewClient client;

	PageFinishedTask(PageViewClient client) {
		this.client = client;
	}

	public final void run() {
		// Sets the screen title from the web view's OrgTitle, read when this runs.
		client.webView.context.setTitle(client.webView.OrgTitle);
	}
}

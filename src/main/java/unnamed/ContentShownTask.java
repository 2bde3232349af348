package unnamed;

/**
 * Shows the page that the content loader fetched, on the UI thread.
 */
final class ContentShownTask implements Runnable {
	private ContentLoader loader;

	ContentShownTask(ContentLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		// Must run on the UI thread, because showing the page changes views.
		loader.view.showPage();
	}
}

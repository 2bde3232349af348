package unnamed;

/**
 * Shows the message of an exception that ended a content load.
 */
final class ContentErrorTask implements Runnable {
	private ContentLoader loader;
	private Exception error;

	ContentErrorTask(ContentLoader loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}

	public final void run() {
		// Shows the exception's own message, which can be null for some exceptions.
		MessageHelper.showMessage(loader.view.context, error.getMessage(), null);
	}
}

package unnamed;

/**
 * A picture of an action form: its source, the picture's address (a path is on the server).
 */
public final class ImageItem {
	public String sourceId;

	/**
	 * The id is stored as given; null or empty passes through unchanged.
	 */
	public ImageItem(String sourceId) {
		this.sourceId = sourceId;
	}
}

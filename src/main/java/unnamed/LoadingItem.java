package unnamed;

/**
 * The last row of a weibo list while it has a next page: a tap loads that page.
 */
public final class LoadingItem {
	public String text;

	/**
	 * The text is what the row shows; it is stored as given.
	 */
	public LoadingItem(String text) {
		this.text = text;
	}
}

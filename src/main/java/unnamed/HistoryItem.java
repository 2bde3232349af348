package unnamed;

/**
 * A place in a content page's history: a page of the app that loads again from the server, or a
 * web address that the web view loads.
 */
public final class HistoryItem {
	public String url;
	public boolean reload;
	public boolean orgUrl;

	/**
	 * Values are kept as given, and nothing is checked.
	 */
	public HistoryItem(String url, boolean reload, boolean orgUrl) {
		this.url = url;
		this.reload = reload;
		this.orgUrl = orgUrl;
	}
}

package unnamed;

/**
 * A page in an InnerWebView's own history. The page client's two flags are not kept.
 */
public final class HistoryEntry {
	/**
	 * The address is the entry's only state.
	 */
	public String url;

	public HistoryEntry(String url, boolean data, boolean web) {
		this.url = url;
	}
}

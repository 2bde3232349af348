package unnamed;

/**
 * A page link as the app reads it (ApiClient.resolveUrl). Links "action:N" name the page's action
 * at index N, "actiongroup:N" and "actionitems:N" the menu group N; anything else is an address.
 */
public final class UrlAction {
	/**
	 * The defaults describe a plain address until resolveUrl sets them, and the strings start
	 * empty, never null. For "action:3", value is "3".
	 */
	public ActionType type = ActionType.URL;
	/** The number after "action:", "actiongroup:" or "actionitems:"; empty for an address. */
	public String value = "";
	/** An http or https address, the server's jump links included. */
	public boolean isWebUrl;
	/** A link that is none of the app's own (action, group or jump link), whatever its scheme. */
	public boolean isOrgUrl;
	/** A web address that the web view loads in place: a web link other than a jump link. */
	public boolean openInWebView;
	/** A web address outside the app's server. */
	public boolean external;
	/** The server's jump link (Jump.aspx? on the base URL): the page loads again from url / navId. */
	public boolean reload;
	/** Where the link leads: a jump link's Url parameter, else the link itself. */
	public String url = "";
	/** A jump link's NavID parameter; empty otherwise. */
	public String navId = "";
}

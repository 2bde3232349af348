package unnamed;

/**
 * What a page link asks for (UrlAction.type): one of the page's actions, a menu group, or a plain
 * address.
 */
public enum ActionType {
	/**
	 * resolveUrl maps both actiongroup: and actionitems: links to ACTIONGROUP.
	 */
	ACTION, ACTIONGROUP, URL
}

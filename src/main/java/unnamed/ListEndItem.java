package unnamed;

/**
 * Marks the end of a list of list items (FullViewUpdateTask looks for it as the last row).
 */
public final class ListEndItem {
}

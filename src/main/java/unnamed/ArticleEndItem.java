package unnamed;

/**
 * Marks the end of a list of articles (FullViewUpdateTask looks for it as the last row).
 */
public final class ArticleEndItem {
}

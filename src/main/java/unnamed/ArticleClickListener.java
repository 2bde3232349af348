package unnamed;

import android.view.View;
import android.widget.BaseAdapter;

/**
 * A tap on an article's grid cell runs the article's default action, or else its first.
 */
final class ArticleClickListener implements View.OnClickListener {
	private ArticleItem article;

	ArticleClickListener(BaseAdapter adapter, ArticleItem article) {
		this.article = article;
	}

	@Override
	public final void onClick(View view) {
		// An article with no actions ignores the tap.
		if (article.actions.size() > 0) {
			// Falls back to the first action. If several are marked default, the earliest one
			// wins.
			ActionItem action = (ActionItem) article.actions.get(0);
			for (int i = 0; i < article.actions.size(); i++) {
				if (((ActionItem) article.actions.get(i)).isDefault) {
					action = (ActionItem) article.actions.get(i);
					break;
				}
			}
			MessageHelper.handleAction(view.getContext(), action, null);
		}
	}
}

package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of a weibo post's comments or reposts (articles: author and text), the loading row
 * last while there is a next page.
 */
public final class WeiboListAdapter extends BaseAdapter {
	public ArrayList items = new ArrayList();

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Only TextView rows are reused; any other recycled view is replaced.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
		// The padding is in raw pixels, not dp.
		row.setPadding(16, 16, 16, 16);
		Object item = items.get(position);
		// Every item must be a LoadingItem or an ArticleItem, or the cast throws. Entries read as
		// author：text, joined by a full-width colon.
		row.setText(item instanceof LoadingItem ? ((LoadingItem) item).text
				: ((ArticleItem) item).title + "：" + ((ArticleItem) item).summary);
		return row;
	}
}

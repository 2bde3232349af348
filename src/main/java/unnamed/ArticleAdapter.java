package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3543567.view.CListView;

import java.util.ArrayList;

/**
 * The article list's rows: picture, title and summary. A tap opens the article's action; in a
 * favourites list (action type 261) a long tap offers to remove it.
 */
public final class ArticleAdapter extends BaseAdapter {
	public ArrayList items = new ArrayList();
	final CListView listView;
	final Context context;

	public ArticleAdapter(CListView listView, Context context) {
		this.listView = listView;
		this.context = context;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are added before others or
		// removed.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ArticleItem item = (ArticleItem) items.get(position);
		// The summary is rendered as HTML, not shown as plain text.
		View row = FullViewAdapter.row(CListView.getActivity(listView), 1, convertView, parent, item.imageUrl, item.title,
				Html.fromHtml(item.summary));
		// A new listener on every bind, so a recycled row acts on the item now at its position.
		ArticleRowListener listener = new ArticleRowListener(this, item);
		row.setOnClickListener(listener);
		// The whole list shares one action, so either every row gets the long tap or none does.
		if (CListView.getActionItem(listView).actionType == 261) {
			row.setOnLongClickListener(listener);
		}
		return row;
	}
}

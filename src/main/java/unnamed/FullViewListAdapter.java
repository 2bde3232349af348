/*
 * Feeds the full list's rows from the item list it is given, reading that list directly.
 * FullViewAdapter.row builds each row from the item's picture address and title, in the adapter's
 * style.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.CListFullView;

import java.util.ArrayList;

/**
 * The full list's list-item rows: the title, and in style 1 the picture.
 */
public final class FullViewListAdapter extends BaseAdapter {
	private BaseActivity activity;
	private int style;
	ArrayList items;

	public FullViewListAdapter(CListFullView view, BaseActivity activity, int style, ArrayList items) {
		this.activity = activity;
		this.style = style;
		this.items = items;
	}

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
		// Every element must be a ListItem; any other object in items fails this cast when its row
		// is drawn.
		ListItem item = (ListItem) items.get(position);
		return FullViewAdapter.row(activity, style, convertView, parent, item.imageUrl, item.title, null);
	}
}

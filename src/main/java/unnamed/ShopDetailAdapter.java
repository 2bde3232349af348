/*
 * Backs the list of recent keywords with plain TextViews created in code, with no layout inflated.
 * Each bind sets the padding, the text and a new ShopKeywordListener holding that row's keyword. A
 * recycled row therefore never keeps the previous keyword's listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3543567.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * The recent keywords under a shop's search box; a tap searches the shop for that keyword again.
 */
public final class ShopDetailAdapter extends BaseAdapter {
	private WeShopDetailPageView detailView;
	/**
	 * Held as given, not copied. Every element must be a String, or the casts in getView fail.
	 */
	private ArrayList history;

	public ShopDetailAdapter(WeShopDetailPageView detailView, ArrayList history) {
		this.detailView = detailView;
		this.history = history;
	}

	@Override
	public final int getCount() {
		return history.size();
	}

	@Override
	public final Object getItem(int position) {
		return history.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
		// Padding is given in raw pixels, not dp, and is applied again on every bind.
		row.setPadding(20, 12, 20, 12);
		row.setText((String) history.get(position));
		row.setOnClickListener(new ShopKeywordListener(detailView, (String) history.get(position)));
		return row;
	}
}

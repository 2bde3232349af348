/*
 * Turns each ArticleItem into a row through the static row method, which other lists can call with
 * their own values. Title and summary are parsed as HTML. The picture shows only in style 1,
 * loaded at 60 dp square through the activity's image loader.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CListFullView;

import java.util.ArrayList;

/**
 * The full list's article rows: title and summary, and in style 1 the picture.
 */
public final class FullViewAdapter extends BaseAdapter {
	private BaseActivity activity;
	private int style;
	ArrayList items;

	public FullViewAdapter(CListFullView view, BaseActivity activity, int style, ArrayList items) {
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
		ArticleItem item = (ArticleItem) items.get(position);
		// Html.fromHtml returns an object, never null, so the summary view shows on every row of
		// this adapter.
		return row(activity, style, convertView, parent, item.imageUrl, item.title, Html.fromHtml(item.summary));
	}

	/** A row of the full list: the title, the summary unless null, and in style 1 the picture. */
	static View row(BaseActivity activity, int style, View convertView, ViewGroup parent, String imageUrl, String title, CharSequence summary) {
		// No view holder is used; each bind looks up the views again with findViewById.
		View row = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.article_item, parent, false);
		ImageView image = (ImageView) row.findViewById(R.id.article_image);
		// Any style other than 1 hides the picture, and then no image load is started.
		image.setVisibility(style == 1 ? View.VISIBLE : View.GONE);
		if (style == 1) {
			// The 60 dp converted to pixels is used for width and height both in the image address
			// and in the loader call.
			int size = NetworkUtils.dipToPx(activity, 60);
			activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, imageUrl, size, size), image,
					activity.defaultImage, size, size, null, 0);
		}
		((TextView) row.findViewById(R.id.article_title)).setText(Html.fromHtml(title));
		// Only a null summary hides the summary view; an empty one still shows.
		row.findViewById(R.id.article_summary).setVisibility(summary != null ? View.VISIBLE : View.GONE);
		((TextView) row.findViewById(R.id.article_summary)).setText(summary);
		return row;
	}
}

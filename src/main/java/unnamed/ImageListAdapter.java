/*
 * Adapter that turns a list of ActionItem objects into menu rows for the image viewer. It inflates
 * the menu_item layout and reuses rows through an ItemViewHolder kept in the view tag. Each row's
 * icon, title and click listener depend on the item's action type: 100 returns to the main
 * activity, and 105 loads the current image. The row position also serves as the item id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.ImageViewerActivity;
import cn.zhui.client3543567.R;

import java.util.ArrayList;

public final class ImageListAdapter extends BaseAdapter {
	final ImageViewerActivity activity;
	Context context;
	private ArrayList items;
	private LayoutInflater inflater;

	// Constructor.
	public ImageListAdapter(ImageViewerActivity activity, Context context,
			ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ItemViewHolder holder;
		// A recycled row is reused only when its tag is an ItemViewHolder. Otherwise a fresh row
		// is inflated and its two child views are cached in a new holder.
		if (view != null && view.getTag() != null
				&& view.getTag() instanceof ItemViewHolder) {
			holder = (ItemViewHolder) view.getTag();
		} else {
			holder = new ItemViewHolder(this);
			view = inflater.inflate(R.layout.menu_item, null);
			holder.iconView = (ImageView) view.findViewById(R.id.image);
			holder.titleView = (TextView) view.findViewById(R.id.menu_title);
			view.setTag(holder);
		}

		// Get action item.
		ActionItem item = (ActionItem) items.get(position);

		// Fill view based on action type.
		switch (item.actionType) {
		// Types other than 100 and 105 leave the icon, title and listener unchanged, so a recycled
		// row keeps the values of the item it showed last.
		case 100:
			holder.iconView.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.menu_icon_home));
			holder.titleView.setText(activity.getResources().getString(
					R.string.menu_home));
			view.setOnClickListener(new MainNavigateClickListener(this));
			break;

		case 105:
			holder.iconView.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.menu_icon_save_image));
			holder.titleView.setText(activity.getResources().getString(
					R.string.menu_save_image));
			view.setOnClickListener(new ImageItemClickListener(this));
			break;
		}
		return view;
	}
}

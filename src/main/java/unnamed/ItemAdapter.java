/*
 * Builds the home menu rows from a list of ActionItem, reusing each row's ItemViewHolder, choosing
 * an icon URL for the screen density and attaching a click listener per row. When templateId is
 * not 26 the last row becomes an options entry; with template 26 every row is an item and may show
 * a cart badge.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.MyApplication;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.main;

import java.util.ArrayList;

public final class ItemAdapter extends BaseAdapter {
	final main activity;
	Context context;
	private ArrayList items;
	private LayoutInflater inflater;

	public ItemAdapter(main a, Context c, ArrayList list) {
		activity=a;
		context = c;
		items = list;
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

	public final View getView(int position, View view, ViewGroup parent) {

		final ActionItem info = (ActionItem) items.get(position);
		View row = view;
		ItemViewHolder holder;
		// A recycled row is reused only if its tag is an ItemViewHolder; otherwise a new itemcell
		// row is inflated and its views are cached in a new holder.
		if (row == null || row.getTag() == null || !(row.getTag() instanceof ItemViewHolder)) {

			holder = new ItemViewHolder(ItemAdapter.this);

			row = inflater.inflate(R.layout.itemcell, null);
			row.findViewById(R.id.flagsLayout);

			holder.iconView = (ImageView) row.findViewById(R.id.flagView);
			holder.titleView = (TextView) row.findViewById(R.id.titleView);
			holder.badgeView = (TextView) row.findViewById(R.id.flagsText);
			row.setTag(holder);
		} else {
			holder = (ItemViewHolder) row.getTag();
		}

		


		final DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Every "32x32" in the URL is replaced by the size for the density: 0.75 gives 48x48, 1.0
		// gives 64x64, 1.5 gives 96x96 and 2.0 gives 128x128. Any other density, such as 3.0,
		// falls back to 64x64, and a URL without 32x32 stays unchanged.
		String url = info.iconUrl;
		
		// pick the icon size that matches the screen density
		if (metrics.density == 0.75) {
			url = url.replace("32x32", "48x48");
		} else if (metrics.density == 1) {
			url = url.replace("32x32", "64x64");
		} else if (metrics.density == 1.5) {
			url = url.replace("32x32", "96x96");
		} else if (metrics.density == 2) {
			url = url.replace("32x32", "128x128");
		} else {
			url = url.replace("32x32", "64x64");
		}

		holder.titleView.setText(info.title);

		if(MyApplication.templateId!=26)
		{
			// The last position shows the chevron and the option label instead of its own item,
			// and opens the options screen when clicked.
			if (position != items.size() - 1) {
				
				activity.imageLoader.displayImage(context,ApiClient.getImageUrl(context, url, 0, 0), holder.iconView, null,0, 0, null, 0);
				
				row.setOnClickListener(new ItemOpenClickListener(ItemAdapter.this,info));
			} else {
				holder.iconView.setImageResource(R.drawable.chevron);
				holder.titleView.setText(activity.getResources().getString(R.string.option));
				row.setOnClickListener(new OptionsClickListener(ItemAdapter.this));
			}
		}
		else
		{
				
				activity.imageLoader.displayImage(context,ApiClient.getImageUrl(context, url, 0, 0), holder.iconView, null,0, 0, null, 0);
				
				// The cart count appears only on items of action type 250, when main allows badges
				// and the count is above zero. Otherwise the badge is hidden so that a reused row
				// drops an old one.
				if (main.shouldShowBadge(activity) && info.actionType==250 && MyApplication.cartCount>0) {
					holder.badgeView.setVisibility(View.VISIBLE);
					holder.badgeView.setText(MyApplication.cartCount + "");
				}else
				{
					holder.badgeView.setVisibility(View.GONE);
				}
				
				row.setOnClickListener(new ItemOpenClickListener(ItemAdapter.this,info));
		
		}

		return (row);
	}
}

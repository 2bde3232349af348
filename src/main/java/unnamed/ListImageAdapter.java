/*
 * Supplies square image cells for a grid of list items. Tapping a cell reloads the grid from page
 * one with that item's link as the request parameter. The list is taken from the grid's list items
 * when the adapter is built, and GridRefreshTask may replace it for later pages.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.component.MyGridImageView;
import cn.zhui.client3543567.view.CListGridView;

import java.util.ArrayList;

public final class ListImageAdapter extends BaseAdapter
{
	ArrayList items;
	final CListGridView gridView;
	private BaseActivity activity;

	ListImageAdapter(CListGridView gridView, BaseActivity baseActivity)
		{
			this.gridView = gridView;
			items = CListGridView.getListItems(gridView);
			activity = baseActivity;
		}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int i)
	{
		return items.get(i);
	}

	@Override
	public final long getItemId(int i)
	{
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		MyGridImageView mygridimageview = null;
		if(view == null)
		{
			// When nothing was recycled and the item is null, null is returned as the cell.
			if(((ListItem)items.get(i)) == null)
				return mygridimageview;
			mygridimageview = new MyGridImageView(activity, true);
			mygridimageview.setLayoutParams(new android.widget.AbsListView.LayoutParams(CListGridView.getImageSize(gridView), CListGridView.getImageSize(gridView)));
			mygridimageview.setAdjustViewBounds(false);
			// CENTER draws the image at its own size without scaling, centred in the cell.
			mygridimageview.setScaleType(android.widget.ImageView.ScaleType.CENTER);
		} else
		{
			mygridimageview = (MyGridImageView)view;
		}
		final ListItem item = (ListItem)items.get(i);
		activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, item.imageUrl, CListGridView.getImageSize(gridView), CListGridView.getImageSize(gridView)), mygridimageview, activity.defaultImage, CListGridView.getImageSize(gridView), 0, null, 0);
		mygridimageview.setClickable(true);
		// The listener is rebuilt on each bind, so a recycled cell follows the item now at
		// position i.
		mygridimageview.setOnClickListener(new ListImageClickListener(this, item));
		return mygridimageview;
	}
}

/*
 * Supplies square image cells for a grid of article items, one per article. Each cell loads its
 * article's image and, when tapped, hands that article to an ArticleClickListener. The item list
 * is taken from the grid view's article list when the adapter is built. GridRefreshTask may later
 * point `items` at the grown list and call notifyDataSetChanged for later pages.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.component.MyGridImageView;
import cn.zhui.client3543567.view.CListGridView;

import java.util.ArrayList;

public final class ArticleGridAdapter extends BaseAdapter
{
	ArrayList items;
	BaseActivity activity;
	private CListGridView gridView;

	ArticleGridAdapter(CListGridView gridView, BaseActivity baseActivity)
	{
		this.gridView = gridView;
		items = CListGridView.getArticleItems(gridView);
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
		// The position is returned as the row id.
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		MyGridImageView mygridimageview = null;
		final ArticleItem article = (ArticleItem)items.get(i);
		if(view == null)
		{
			// When nothing was recycled and the article is null, null is returned as the cell.
			if(article == null)
				return mygridimageview;
			mygridimageview = new MyGridImageView(activity, true);
			// The cell is square, with both sides set to the grid's image size.
			mygridimageview.setLayoutParams(new android.widget.AbsListView.LayoutParams(CListGridView.getImageSize(gridView), CListGridView.getImageSize(gridView)));
			mygridimageview.setAdjustViewBounds(false);
		} else
		{
			// A null article leaves the recycled view as it is.
			if(article == null)
				return view;
			mygridimageview = (MyGridImageView)view;
		}
		// The image is requested at the grid's image size in both dimensions, so a recycled cell
		// is reloaded with the image of the article now at position i.
		activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, article.imageUrl, CListGridView.getImageSize(gridView), CListGridView.getImageSize(gridView)), mygridimageview, activity.defaultImage, CListGridView.getImageSize(gridView), CListGridView.getImageSize(gridView), null, 0);
		mygridimageview.setClickable(true);
		// A new listener is attached on every bind, so a recycled cell opens the article it now
		// shows and not the one it showed before.
		mygridimageview.setOnClickListener(new ArticleClickListener(this, article));
		return mygridimageview;
	}
}

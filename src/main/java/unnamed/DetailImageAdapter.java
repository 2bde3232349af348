/*
 * Adapter for the detail page's image gallery. It reads the gallery list from the page once, when
 * it is built. Each row is inflated once and keeps its image and title views in a
 * GalleryItemHolder tag for reuse. On every bind it loads the item's image and sets its title,
 * then gives the row a fresh click listener for the current item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class DetailImageAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private ArrayList items;
	BaseActivity activity;

	
	public DetailImageAdapter(CommodityDetailPageView view,BaseActivity activity) {
		this.activity = activity;
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The list is captured here, so the page's gallery must be set before the adapter is
		// built.
		this.items = CommodityDetailPageView.getGallery(view);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		// Every row reports id 0.
		return 0L;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ArticleItem obj = (ArticleItem) this.items.get(position);
		// A null item returns the recycled view unchanged, which may be null.
		if (obj != null) {
			GalleryItemHolder wrapper;
			// A recycled view without a holder tag is inflated again rather than reused.
			if ((convertView != null) && (convertView.getTag() != null)) {
				wrapper = (GalleryItemHolder) convertView.getTag();
			}else{

				wrapper = new GalleryItemHolder(this);
				convertView = this.inflater.inflate(R.layout.grallery_item_layout,
						null);
				wrapper.image = ((ImageView) convertView.findViewById(R.id.grallery_item_image));
				wrapper.title = ((TextView) convertView.findViewById(R.id.grallery_item_title));
				convertView.setTag(wrapper);
			}

			// An empty title or URL clears a recycled row's old text or image.
			if (!obj.imageUrl.equals("")) {
				// 96 dp converted to pixels is used as both the width and the height for the image
				// URL and the loader.
				int width = NetworkUtils.dipToPx(this.activity, 96.0F);
				this.activity.imageLoader.displayImage(this.activity,
						ApiClient.getImageUrl(this.activity, obj.imageUrl,
								width, width), wrapper.image,
								this.activity.defaultImage, width,width, null, 0);

			} else {
				wrapper.image.setImageDrawable(null);
			}
			if (!obj.title.equals("")) {
				wrapper.title.setText(obj.title);
			} else {
				wrapper.title.setText("");
			}

			// The listener is replaced on each bind so a recycled row opens the item it now shows.
			convertView.setOnClickListener(new DetailImageClickListener(this , obj));
		}
		return convertView;
	}
}

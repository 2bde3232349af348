/*
 * Adapter that draws the gallery's action items as text rows with an icon. The row at the
 * gallery's selected position is coloured as selected and all others as normal. Tapping a title
 * hands its item to TextItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CListGalleryView;

import java.util.ArrayList;

public final class TextListAdapter extends BaseAdapter {
	/**
	 * Package-visible so TextItemClickListener can reach the gallery.
	 */
	final CListGalleryView gallery;
	private ArrayList items;
	private LayoutInflater inflater;

	public TextListAdapter(CListGalleryView gallery, ArrayList items) {
		this.gallery = gallery;
		this.items = items;
		inflater = (LayoutInflater) CListGalleryView.getActivity(gallery)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View convertView, ViewGroup viewGroup) {
		ActionItem item = (ActionItem) items.get(i);

		// A null entry returns convertView unchanged, without binding anything.
		if (item != null) {
			TextItemHolder holder;
			// Only one layout is used here, so any recycled view with a tag is reused as a
			// TextItemHolder.
			if (convertView == null || convertView.getTag() == null) {
				holder = new TextItemHolder(this);
				convertView = inflater.inflate(
						R.layout.channel_banneritem, null);

				holder.title = (TextView) convertView
						.findViewById(R.id.banner_title);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.banner_icon);

				convertView.setTag(holder);
			} else {
				holder = (TextItemHolder) convertView.getTag();
			}

			// The colour is set on every bind, so a recycled row never keeps the selected colour
			// of a row it showed before.
			if (CListGalleryView.getSelectedPosition(gallery) == i) {
				holder.title
						.setTextColor(gallery.getResources().getColor(
								R.color.device_tb_selectcolor));
			} else {
				holder.title
						.setTextColor(gallery.getResources().getColor(
								R.color.device_tb_normalcolor));
			}
			// iconType 10 sets the news icon and 11 the video icon. Other values do not set the
			// icon here.
			if (item.iconType == 10) {
				holder.icon.setImageResource(R.drawable.detail_top_news);
			} else if (item.iconType == 11) {
				holder.icon
						.setImageResource(R.drawable.detail_top_video);
			}
			holder.title.setText(item.title);

			// A fresh listener is attached on each bind and replaces the old one, so a recycled
			// title always opens its current item.
			holder.title.setOnClickListener(new TextItemClickListener(this, item));
		}

		return convertView;
	}
}

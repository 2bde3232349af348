/*
 * Adapts a list of ShopHomeItem rows, each holding up to two PersonalCenterMenuItem entries, to
 * list rows that show the entries side by side. getView inflates a row once, keeps its eight views
 * in a PersonalCenterMenuHolder on the row's tag, and reuses them when the row is recycled. The
 * show method fills one half of a row from an entry. Taps go to PersonalCenterItemListener or
 * PersonalCenterRightItemListener, each built with this adapter and its entry.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopPersonalCenterView;

/**
 * A homepage's entries two to a row (ShopHomeItem rows): picture, title and subtitle each; a tap
 * runs the entry's action.
 */
public final class PersonalCenterAdapter extends BaseAdapter {
	final WeShopPersonalCenterView centerView;
	final BaseActivity activity;
	/**
	 * Holds ShopHomeItem rows rather than single entries, since getView casts each element to
	 * ShopHomeItem.
	 */
	public ArrayList items;

	public PersonalCenterAdapter(WeShopPersonalCenterView view, Context context, ArrayList items) {
		centerView = view;
		activity = (BaseActivity) context;
		this.items = items;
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
		PersonalCenterMenuHolder holder;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.personal_center_item, parent, false);
			holder = new PersonalCenterMenuHolder(centerView);
			holder.menuRow1 = (LinearLayout) view.findViewById(R.id.pc_item_left);
			holder.icon1 = (ImageView) view.findViewById(R.id.pc_item_left_icon);
			holder.label1 = (TextView) view.findViewById(R.id.pc_item_left_title);
			holder.label2 = (TextView) view.findViewById(R.id.pc_item_left_subtitle);
			holder.menuRow2 = (LinearLayout) view.findViewById(R.id.pc_item_right);
			holder.icon2 = (ImageView) view.findViewById(R.id.pc_item_right_icon);
			holder.label3 = (TextView) view.findViewById(R.id.pc_item_right_title);
			holder.label4 = (TextView) view.findViewById(R.id.pc_item_right_subtitle);
			view.setTag(holder);
		} else {
			holder = (PersonalCenterMenuHolder) view.getTag();
		}
		ShopHomeItem row = (ShopHomeItem) items.get(position);
		show(holder.menuRow1, holder.icon1, holder.label1, holder.label2, row.left);
		// A new listener is set on each bind, so a recycled row acts on the entry it now shows and
		// not the one it showed before.
		holder.menuRow1.setOnClickListener(new PersonalCenterItemListener(this, row.left));
		// an odd last entry leaves the right half empty
		holder.menuRow2.setVisibility(row.right == null ? View.INVISIBLE : View.VISIBLE);
		if (row.right != null) {
			show(holder.menuRow2, holder.icon2, holder.label3, holder.label4, row.right);
			holder.menuRow2.setOnClickListener(new PersonalCenterRightItemListener(this, row.right));
		}
		return view;
	}

	private void show(LinearLayout cell, ImageView icon, TextView title, TextView subtitle, PersonalCenterMenuItem item) {
		// The same pixel size, derived from 120 dp, is passed both to the image URL and to the
		// loader as width and height.
		int size = NetworkUtils.dipToPx(activity, 120);
		// Only the first picture is shown; with no pictures the icon is set to GONE, so it takes
		// no space in the row.
		icon.setVisibility(item.images.isEmpty() ? View.GONE : View.VISIBLE);
		if (!item.images.isEmpty()) {
			activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, (String) item.images.get(0), size, size), icon,
					activity.defaultImage, size, size, null, 0);
		}
		title.setText(item.title);
		// A missing subtitle is set to empty text, so a recycled row doesn't keep the previous
		// entry's subtitle.
		subtitle.setText(item.subtitle == null ? "" : item.subtitle.getText());
	}
}

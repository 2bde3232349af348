package cn.zhui.client3543567.component;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3543567.R;

/**
 * A picture-text cell of a grid: the picture, as wide as the cell, over a title and a summary; a
 * framed one has a thin border.
 */
public class MyGridImageTextItem extends LinearLayout {
	public ImageView image;
	public TextView title;
	public TextView summary;

	public MyGridImageTextItem(Context context, int width, boolean framed) {
		super(context);
		setOrientation(VERTICAL);
		image = new ImageView(context);
		// The picture is square: the cell's width on both sides.
		addView(image, new LayoutParams(width, width));
		title = new TextView(context);
		title.setTextColor(0xff212121);
		addView(title);
		summary = new TextView(context);
		summary.setTextColor(0xff757575);
		addView(summary);
		if (framed) {
			// The 2 px padding lets the background colour show around the children as a border.
			setPadding(2, 2, 2, 2);
			setBackgroundColor(getResources().getColor(R.color.item_bg_selected));
		}
	}
}

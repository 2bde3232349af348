package cn.zhui.client3543567.component;

import android.content.Context;
import android.widget.ImageView;

import cn.zhui.client3543567.R;

/**
 * A picture cell of a grid; a framed one has a thin border around its picture.
 */
public class MyGridImageView extends ImageView {
	public MyGridImageView(Context context, boolean framed) {
		super(context);
		if (framed) {
			// The 2 px padding lets the background colour show around the picture as a frame.
			setPadding(2, 2, 2, 2);
			setBackgroundColor(getResources().getColor(R.color.item_bg_selected));
		}
	}
}

/*
 * Fills a vertical stack of text rows inside a scroll view, one row per feed entry, with the
 * entry's title and summary joined by a full-width colon.
 */
package cn.zhui.client3543567.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import unnamed.ArticleItem;
import unnamed.FriendDynamicData;

/**
 * The friends' feed (FriendDynamicLoadTask): one row per entry, the friend and what they did.
 */
public class WeShopFriendDynamicView extends ScrollView {
	private LinearLayout rows;

	public WeShopFriendDynamicView(Context context) {
		super(context);
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		addView(rows);
	}

	public void setup(BaseActivity activity, FriendDynamicData data) {
		// Rows are only appended, so calling setup twice lists every entry twice.
		for (int i = 0; i < data.items.size(); i++) {
			ArticleItem item = (ArticleItem) data.items.get(i);
			TextView row = new TextView(activity);
			// Padding values are raw pixels, not dp.
			row.setPadding(16, 16, 16, 16);
			row.setText(item.title + "：" + item.summary);
			rows.addView(row);
		}
	}
}

/*
 * Returns to the app's main activity when the home control of a list view is tapped, starting it
 * from the list view's activity. setFlags replaces any flags on the new intent with the first
 * value, and addFlags then adds the second.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.main;
import cn.zhui.client3543567.view.CListView;

public final class HomeClickListener implements android.view.View.OnClickListener {
	private CListView listView;

	public HomeClickListener(CListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onClick(View view) {
	    android.content.Intent intent = new android.content.Intent(CListView.getActivity(listView), main.class);
	    intent.setFlags(0x4000000);
	    intent.addFlags(0x20000000);
	    CListView.getActivity(listView).startActivity(intent);
	}
}

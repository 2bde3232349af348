package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3543567.view.WeiboDetailPageView;

/**
 * A tab of a weibo post shows its list (1 comments, 2 reposts); a tap on a list's loading row
 * loads its next page.
 */
public final class WeiboListClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
	private WeiboDetailPageView view;
	private int listType;

	public WeiboListClickListener(WeiboDetailPageView view, int listType) {
		this.view = view;
		this.listType = listType;
	}

	public final void onClick(View v) {
		// listType is 1 for comments and 2 for reposts.
		view.showList(listType);
	}

	public final void onItemClick(AdapterView parent, View row, int position, long id) {
		// Only the loading row reacts; a tap on an entry does nothing.
		if (parent.getAdapter().getItem(position) instanceof LoadingItem) {
			view.loadMore();
		}
	}
}

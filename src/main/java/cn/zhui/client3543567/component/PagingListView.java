package cn.zhui.client3543567.component;

import android.content.Context;
import android.widget.ListView;

/**
 * A list that is filled a page at a time and knows whether its last page has come.
 */
public class PagingListView extends ListView {
	/**
	 * Starts false. Only code outside this class changes it.
	 */
	public boolean isLastPage;

	public PagingListView(Context context) {
		super(context);
	}
}

/*
 * Runnable that starts the list view's data load through MListView.loadData.
 */
package unnamed;

import cn.zhui.client3543567.view.MListView;

public final class MListLoadTask implements Runnable {
	private MListView listView;

	public MListLoadTask(MListView listView) {
		this.listView = listView;
	}

	public final void run() {
		MListView.loadData(listView);
	}
}

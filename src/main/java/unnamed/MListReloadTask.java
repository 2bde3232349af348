/*
 * Runnable that does the same as MListLoadTask: it calls MListView.loadData on the list.
 */
package unnamed;

import cn.zhui.client3543567.view.MListView;

public final class MListReloadTask implements Runnable {
	private MListView listView;

	public MListReloadTask(MListView listView) {
		this.listView = listView;
	}

	public final void run() {
		MListView.loadData(listView);
	}
}

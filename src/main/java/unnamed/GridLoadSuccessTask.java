package unnamed;

import cn.zhui.client3543567.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows a failed load result on the UI thread. The list built after showResult is never read.
 */
final class GridLoadSuccessTask implements Runnable {
	private GridLoadTask task;
	private StatusInfo result;
	private String title;

	GridLoadSuccessTask(GridLoadTask gridLoadTask, StatusInfo result, String title) {
		task = gridLoadTask;
		this.result = result;
		this.title = title;
	}

	@Override
	public final void run() {
		task.gridView.showResult(CListGridView.getActivity(task.gridView), result);
		final ArrayList localArrayList = new ArrayList();
		final HashMap localHashMap = new HashMap();
		localHashMap.put("text", title);
		localArrayList.add(localHashMap);
	}
}

package unnamed;

import cn.zhui.client3543567.view.ActionView;

final class ActionSuccessPoster implements Runnable {
	private ActionRunner ownerClass;
	private StatusInfo result;

	ActionSuccessPoster(ActionRunner runner, StatusInfo a) {
		ownerClass = runner;
		result = a;
	}

	/**
	 * Runs on the UI thread via the view's handler, after the worker has dismissed the progress
	 * dialog.
	 */
	public final void run() {
		ownerClass.actionView.handleResult(result);
		ActionView.setLoading(ownerClass.actionView, true);
	}
}

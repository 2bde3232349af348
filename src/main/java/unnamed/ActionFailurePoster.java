/*
 * When run, has the runner's action view handle the failed status, then sets that view's loading
 * flag to true.
 */
package unnamed;

import cn.zhui.client3543567.view.ActionView;

final class ActionFailurePoster implements Runnable {
	private ActionRunner runner;
	private StatusInfo result;

	ActionFailurePoster(ActionRunner runner, StatusInfo result) {
		this.runner = runner;
		this.result = result;
	}

	public final void run() {
		runner.actionView.handleResult(result);
		ActionView.setLoading(runner.actionView, true);
	}
}

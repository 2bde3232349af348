/*
 * Sends the view's action request with its stored url, user, token and device values, passes the
 * reply to the view and dismisses the progress dialog. A thrown exception is routed to
 * ActionErrorDialog on the view's handler instead.
 */
package unnamed;

import cn.zhui.client3543567.view.ActionView;

public final class ActionRunner implements Runnable {
	final ActionView actionView;

	public ActionRunner(ActionView activity) {
		actionView = activity;
	}

	public final void run() {
		try {
			ActionView.handleResponse(actionView,
					ApiClient.sendAction(ActionView.getActivity(actionView),
							ActionView.getParams(actionView).url,
							ActionView.getParams(actionView).userId,
							ActionView.getParams(actionView).token,
							ActionView.getParams(actionView).deviceId,
							ActionView.getParams(actionView), false));
			ActionView.getProgressDialog(actionView).dismiss();
			
			// A failed result is handed to the UI thread, while a successful one only resets the view.
			if (!ActionView.getResponse(actionView).result.success) {
				StatusInfo result = ActionView.getResponse(actionView).result;
				actionView.handler.post(new ActionFailurePoster(this, result));
			} else {
				ActionView.resetView(actionView);

				ActionView.setLoading(actionView, true);
			}
		} catch (final Exception ex1) {
			// The dialog is dismissed here too because the exception skips the dismissal above.
			// Any failure in sending, in handleResponse or in reading the result lands here.
			ActionView.getProgressDialog(actionView).dismiss();
			actionView.handler.post(new ActionErrorDialog(this, ex1));
		}
	}
}

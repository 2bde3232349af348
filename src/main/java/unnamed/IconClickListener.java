/*
 * A click runs the first action item through MessageHelper, cancels the activity's pending
 * fade-out runnable and hides the fade view at once. With an empty item list, the click does
 * nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {
	private IconLoadTask task;

	IconClickListener(IconLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View view) {
		if (task.items.size() > 0) {
			MessageHelper.handleAction(task.activity,
					(ActionItem) task.items.get(0),
					null);
			task.activity.handler.removeCallbacks(HtmlModeActivity
					.getFadeOutRunnable(task.activity));
			HtmlModeActivity.getFadeView(task.activity).setVisibility(View.GONE);
		}
	}
}

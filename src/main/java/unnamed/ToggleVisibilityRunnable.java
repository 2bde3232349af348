/*
 * Switches main between its progress view and its network error view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.main;

public final class ToggleVisibilityRunnable implements Runnable {
	private main activity;
	private Object value;

	public ToggleVisibilityRunnable(main mainActivity, Object shownOrHidden) {
		activity = mainActivity;
		value = shownOrHidden;
	}

	public final void run() {
		// Only the value "hide" shows the error view, and any other value shows progress; value
		// must be non-null because its toString is called.
		if ("hide".equals(value.toString())) {
			activity.findViewById(R.id.progressLayout).setVisibility(View.GONE);
			activity.findViewById(R.id.networkErrorLayout).setVisibility(View.VISIBLE);
		} else {
			activity.findViewById(R.id.progressLayout).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.networkErrorLayout).setVisibility(View.GONE);
		}
	}
}

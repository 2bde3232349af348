/*
 * Click listener with the same behaviour as ActivityIndexClickListener: each click calls
 * selectTab(index, true) on the stored BaseActivity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.BaseActivity;

public final class ActivityTabClickListener implements View.OnClickListener {
	private BaseActivity activity;
	private int index;

	public ActivityTabClickListener(BaseActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		activity.selectTab(index, true);
	}

}

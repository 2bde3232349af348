/*
 * Hides the view's loading view; it touches a view, so it has to run on the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

public final class PersonalCenterHideTask implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterHideTask(WeShopPersonalCenterView weShopPersonalCenterView) {
		this.view = weShopPersonalCenterView;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
	}
}

/*
 * Calls the view's reload; being a Runnable, it can be posted to a handler or a thread.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

public final class PersonalCenterRefreshTask implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterRefreshTask(WeShopPersonalCenterView weShopPersonalCenterView) {
		this.view = weShopPersonalCenterView;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.reload(view);
	}
}

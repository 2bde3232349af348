/*
 * Calls WeShopPersonalCenterView.refresh on the view it was built with, on whatever thread runs
 * it.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

public final class PersonalCenterMenuRefreshTask implements Runnable
{
	private WeShopPersonalCenterView view;
	
	public PersonalCenterMenuRefreshTask(WeShopPersonalCenterView view)
	{
		this.view = view;
	}

	@Override
	public final void run()
	{
		WeShopPersonalCenterView.refresh(view);
	}
}

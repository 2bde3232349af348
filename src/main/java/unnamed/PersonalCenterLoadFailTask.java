package unnamed;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

/**
 * Closes the loading dialog after a failed kid=4 load.
 */
final class PersonalCenterLoadFailTask implements Runnable
{
	private PersonalCenterLoadTask2 owner;
	PersonalCenterLoadFailTask(PersonalCenterLoadTask2 owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run() 
	{
		WeShopPersonalCenterView.getLoadingDialog(this.owner.view).dismiss();
	}
}

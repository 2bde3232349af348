/*
 * Posted to the view's handler when a kid=4 page load fails or throws. It only dismisses the
 * loading dialog and leaves the list state as it was.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

final class PersonalCenterKid4FailTask implements Runnable
{
	private PersonalCenterKid4LoadTask owner;
	PersonalCenterKid4FailTask(PersonalCenterKid4LoadTask owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run() 
	{
		WeShopPersonalCenterView.getLoadingDialog(this.owner.view).dismiss();
	}
}

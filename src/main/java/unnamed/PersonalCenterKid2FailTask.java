/*
 * Posted to the view's handler when a kid=2 page load fails or throws. It only dismisses the
 * loading dialog and leaves the list and paging state unchanged.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

final class PersonalCenterKid2FailTask implements Runnable
{
	private PersonalCenterKid2LoadTask owner;
	
	PersonalCenterKid2FailTask(PersonalCenterKid2LoadTask owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run() 
	{
		WeShopPersonalCenterView.getLoadingDialog(this.owner.view).dismiss();
	}
}

/*
 * Posted to the view's handler when a kid=3 page load fails or throws. It only dismisses the
 * loading dialog and leaves the items and counts untouched.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

final class PersonalCenterKid3FailTask implements Runnable
{
	private PersonalCenterKid3LoadTask owner;
	
	PersonalCenterKid3FailTask(PersonalCenterKid3LoadTask owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run() 
	{
		WeShopPersonalCenterView.getLoadingDialog(this.owner.view).dismiss();
	}
}

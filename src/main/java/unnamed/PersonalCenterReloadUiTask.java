/*
 * Redraws the personal center header on the handler thread after a reload. It reaches the view
 * through the reload task's owner, the result handler.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

final class PersonalCenterReloadUiTask implements Runnable
{
private PersonalCenterReloadTask owner;

PersonalCenterReloadUiTask(PersonalCenterReloadTask owner)
{
this.owner = owner;
}

@Override
public final void run()
{
	// On the user's own page, the name text shows the administrator string and the arrow plays the
	// slide-in animation. For anyone else it shows the service string followed by "TA", with no
	// animation.
	if(WeShopPersonalCenterView.getCurrentUser(this.owner.owner.view).isSelf)
	{
	WeShopPersonalCenterView.getNameText(this.owner.owner.view).setText(WeShopPersonalCenterView.getContext(this.owner.owner.view).getResources().getString(R.string.administrator));
	WeShopPersonalCenterView.getArrowView(this.owner.owner.view).startAnimation(WeShopPersonalCenterView.getSlideInAnim(this.owner.owner.view));
	}
	else
	{
	WeShopPersonalCenterView.getNameText(this.owner.owner.view).setText(WeShopPersonalCenterView.getContext(this.owner.owner.view).getResources().getString(R.string.service)+"TA");
	}
	
	// This runs in both cases: the follow string, one space and the current user's nickname.
	WeShopPersonalCenterView.getFollowerText(this.owner.owner.view).setText(WeShopPersonalCenterView.getContext(this.owner.owner.view).getResources().getString(R.string.follow)+" "+WeShopPersonalCenterView.getCurrentUser(this.owner.owner.view).nickname);
}
}

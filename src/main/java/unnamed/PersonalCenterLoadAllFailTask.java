/*
 * Posted to the view's handler when the all-items page load fails or throws. It only dismisses the
 * loading dialog.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

final class PersonalCenterLoadAllFailTask implements Runnable
{
private PersonalCenterLoadAllTask owner;

PersonalCenterLoadAllFailTask(PersonalCenterLoadAllTask owner)
{
this.owner = owner;
}

@Override
public final void run() 
{
WeShopPersonalCenterView.getLoadingDialog(this.owner.view).dismiss();
}
}

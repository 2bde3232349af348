/*
 * Dialog button listener that only dismisses its own dialog; the view passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.WeShopAroundView;

public final class AroundDialogDismissListener implements DialogInterface.OnClickListener
{
	public AroundDialogDismissListener(WeShopAroundView aroundView)
	{}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}

}

/*
 * A dialog click listener with no action: the constructor ignores its view argument, and onClick
 * does nothing whichever button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.WeShopReceiverAddressAddView;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener
{
    public EmptyDialogClickListener(WeShopReceiverAddressAddView v)
    {
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    }
}

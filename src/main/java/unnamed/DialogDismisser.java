/*
 * Click listener that only dismisses the dialog it belongs to; the view passed to its constructor
 * is discarded.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.WeShopShopHomeView;

public final class DialogDismisser implements DialogInterface.OnClickListener {
	public DialogDismisser(WeShopShopHomeView view) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/*
 * Dialog button listener that only dismisses its dialog; the activity argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.WeShopPayActivity;

public final class DismissClickListener
implements DialogInterface.OnClickListener // 关闭对话框
{
	public DismissClickListener(WeShopPayActivity activity) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss(); //取消对话框
	}
}

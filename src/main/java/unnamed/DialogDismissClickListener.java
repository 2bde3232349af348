/*
 * Click listener that dismisses the given dialog first and then reloads the coupon screen, so the
 * refresh happens once the dialog has closed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3543567.MyCouponActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
	private MyCouponActivity activity;
	private Dialog dialog;
	
	public DialogDismissClickListener(MyCouponActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();

		// Reload.
		MyCouponActivity.reload(activity);
	}
}

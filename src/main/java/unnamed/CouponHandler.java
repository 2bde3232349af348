/*
 * Handles the coupon screen's messages. Code 1, which AcceptCouponTask and RejectCouponTask send
 * after a successful request, reloads the screen. Other codes go straight to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3543567.MyCouponActivity;

public final class CouponHandler extends Handler {
	private MyCouponActivity activity;

	public CouponHandler(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {

			// Reload on coupon done.
			MyCouponActivity.reload(activity);
		}
		super.handleMessage(msg);
	}
}

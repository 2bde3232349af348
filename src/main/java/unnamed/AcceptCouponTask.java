/*
 * Sends an accept request for one coupon log entry to the server on whatever thread runs it. A
 * successful status posts message 1 to the coupon screen's handler, which reloads the screen. A
 * failed status sends nothing, and exceptions are only printed.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client3543567.MyCouponActivity;

public final class AcceptCouponTask implements Runnable {
	private MyCouponActivity activity;
	private int logId;

	public AcceptCouponTask(MyCouponActivity activity, int logId) {
		this.activity = activity;
		this.logId = logId;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);

			// Build URL.
			String url = UrlConfig.getBaseUrl(context, "")
					+ "/weshop/coupon/WsAcceptCoupon.json?logId="
					+ logId
					+ UrlConfig.getCommonParams(context);

			// Load remote page and parse return data.
			StatusInfo result = new StatusInfo(HttpClientHelper.request(context,
					url, 0, true, false).getJSONObject("StatusInfo"));
			if (result.success) {
				Message msg = new Message();
				// Code 1 is the value CouponHandler checks before reloading the coupon screen.
				msg.what = 1;
				MyCouponActivity.getHandler(activity).sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

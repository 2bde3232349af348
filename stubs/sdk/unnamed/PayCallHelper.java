/*
 * Stand-in for UnionPay's pay plug-in (a billing service, not rebuilt): startPay opens the stand-in
 * pay screen (PayServiceActivity) with the trade number, which answers the calling activity's
 * onActivityResult with "pay_result"; the plug-in counts as installed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class PayCallHelper {
	/** 0: the plug-in took the payment. */
	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		activity.startActivityForResult(new Intent(activity, PayServiceActivity.class).putExtra("xml", tn), 10);
		return 0;
	}

	public static void installPlugin(Activity activity) {
	}
}

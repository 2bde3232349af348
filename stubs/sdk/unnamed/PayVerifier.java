/*
 * Stand-in for Alipay's secure payer (a billing service, not rebuilt): it takes the order string
 * and answers on the handler as the payer does: "resultStatus={6001}" (cancelled by the user), or,
 * when a test has set PayNotify.paid and the payment was reported, "resultStatus={9000}" with the
 * signed order as its result.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public final class PayVerifier implements Runnable {
	private String orderInfo;
	private Handler handler;
	private int what;

	/** Starts the payment; whether the payer took it. */
	public boolean verify(String orderInfo, Handler handler, int what, Activity activity) {
		this.orderInfo = orderInfo;
		this.handler = handler;
		this.what = what;
		new Thread(this).start();
		return true;
	}

	@Override
	public void run() {
		String answer = PayNotify.paid && PayNotify.report(orderInfo) ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
				: "resultStatus={6001};memo={用户中途取消};result={}";
		handler.obtainMessage(what, answer).sendToTarget();
	}
}

/*
 * Part of the pay services' stand-ins (Alipay's secure payer, UnionPay, the UMS plug-in: billing
 * services, not rebuilt). They answer unpaid (cancelled) unless a test has set paid; then they first
 * do what the service's own server does on a payment: call the notify_url="..." that the shop
 * server's pay data names, which records the payment there.
 */
package unnamed;

import org.json.JSONObject;

public final class PayNotify {
	/** Set only by tests: the pay services then answer paid. */
	public static boolean paid;

	/** Reports the payment of the pay data; whether the shop server took it. */
	static boolean report(String payData) {
		int start = payData.indexOf("notify_url=\"") + "notify_url=\"".length();
		try {
			String answer = HttpClientHelper.get(null, payData.substring(start, payData.indexOf('"', start)), 0, false, true);
			return new JSONObject(answer).getJSONObject("StatusInfo").optBoolean("Success");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}

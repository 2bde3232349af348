/*
 * Stand-in for a pay service's own screen (UnionPay's plug-in; the UMS plug-in's Initialize extends
 * it): it takes the pay data in the "xml" extra and closes at once with "pay_result" "cancel", or
 * "success" when a test has set PayNotify.paid and the payment was reported.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayServiceActivity extends Activity implements Runnable {
	private String answer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Thread(this).start();
	}

	/** Reports the payment off the main thread, then answers on it. */
	@Override
	public void run() {
		if (answer == null) {
			answer = PayNotify.paid && PayNotify.report(getIntent().getStringExtra("xml")) ? "success" : "cancel";
			runOnUiThread(this);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("pay_result", answer));
			finish();
		}
	}
}

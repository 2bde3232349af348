/*
 * Stand-in for Alipay's check that its secure payer is installed (a billing service): the stand-in
 * payer (PayVerifier) always is.
 */
package unnamed;

import android.app.Activity;

public final class LoginChecker {
	public LoginChecker(Activity activity) {
	}

	public boolean check() {
		return true;
	}
}

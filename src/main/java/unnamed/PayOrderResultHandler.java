package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3543567.WeShopPayActivity;

/**
 * Takes Alipay's answer for the pay screen ("resultStatus={9000};..." when paid) and has the screen
 * say how the payment went.
 */
public final class PayOrderResultHandler extends Handler {
	private WeShopPayActivity activity;

	public PayOrderResultHandler(WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.closeWaitDialog();
		String answer = (String) msg.obj;
		// The code is the text between "resultStatus={" and the next "}":
		// "resultStatus={9000};..." gives "9000".
		int start = answer.indexOf("resultStatus={") + "resultStatus={".length();
		String code = answer.substring(start, answer.indexOf("}", start));
		boolean signed = new PayParser(answer).parse(WeShopPayActivity.getPayResult(activity).signKey) != 1;
		// A payment counts only with code 9000 and a passing check. A failed check reports
		// pay_fail instead of the code's key.
		activity.showPayResult(code.equals("9000") && signed, signed ? "alpay_error_" + code : "pay_fail");
	}
}

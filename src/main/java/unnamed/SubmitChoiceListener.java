package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3543567.view.WeShopOrderSubmitView;

/**
 * On the order confirm, a coupon or promotion picked in its dialog, or a new count, has the server
 * work the order out again (OrderConfirmTask).
 */
public final class SubmitChoiceListener implements DialogInterface.OnClickListener, TextWatcher {
	final WeShopOrderSubmitView view;
	/** The coupons or the promotions that the dialog offers; null for the count. */
	private DiscountInfo choices;

	public SubmitChoiceListener(WeShopOrderSubmitView view, DiscountInfo choices) {
		this.view = view;
		this.choices = choices;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Exactly one entry ends up selected, the tapped one. choices must not be null here, which
		// only the dialog's listener guarantees.
		for (int i = 0; i < choices.items.size(); i++) {
			((CouponItem) choices.items.get(i)).selected = i == which;
		}
		dialog.dismiss();
		// The dialog is dismissed first, then the order is worked out again off the UI thread.
		new Thread(new OrderConfirmTask(this)).start();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every edit of the count starts its own request, so typing several digits sends several.
		new Thread(new OrderConfirmTask(this)).start();
	}
}

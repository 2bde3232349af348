package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client3543567.view.WeShopDetailPageView;

/**
 * The search key of a shop's detail page sends the keyword to the server in the background.
 */
public final class ShopSearchActionListener implements TextView.OnEditorActionListener {
	final WeShopDetailPageView detailView;

	public ShopSearchActionListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// The keyword is trimmed, and an empty one is still sent. The search leaves the UI
			// thread because it does network work.
			new Thread(new ShopKeywordSearchTask(this, textView.getText().toString().trim())).start();
			// Returning true consumes the search key. Other actions return false and keep their
			// default handling.
			return true;
		}
		return false;
	}
}

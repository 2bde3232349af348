package unnamed;

import android.content.Intent;

import cn.zhui.client3543567.view.WeShopOrderDetailPage;

/**
 * Handles the result of a started activity; only request code 60234 (a screen that an action
 * started for a result) is acted on.
 */
public final class OrderDetailActivityResultHandler implements ActivityResultCallback {
	final WeShopOrderDetailPage page;
	public OrderDetailActivityResultHandler(WeShopOrderDetailPage weShopOrderDetailPage) {
		this.page = weShopOrderDetailPage;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234) {
			new Thread(new ActivityResultTask(this, resultCode)).start();
		}
	}
}

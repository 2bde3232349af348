package unnamed;

import android.content.Intent;

import cn.zhui.client3543567.view.WeShopOrderDetailPage;

/**
 * Handles the result of a started activity; only result code 60234 is acted on.
 */
public final class OrderDetailActivityResultHandler implements ActivityResultCallback {
	final WeShopOrderDetailPage page;
	public OrderDetailActivityResultHandler(WeShopOrderDetailPage weShopOrderDetailPage) {
		this.page = weShopOrderDetailPage;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 60234) {
			// The thread is created but never started, so the task does not run.
			new Thread(new ActivityResultTask(this, resultCode));
		}
	}
}

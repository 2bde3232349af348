/*
 * Runs on a worker thread that AddressResultListener starts after a new receiver is chosen. It
 * requests freight for the cart using the receiver's city id and the cart view's receiver id, and
 * parses the response as a FreightResult. It then posts a FreightUpdateRunnable to the cart view's
 * handler so the result is applied on the UI thread.
 */
package unnamed;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopOrderCartView;

final class FreightFetchRunnable implements Runnable {
	final AddressResultListener owner;
	private ReceiverInfo receiverInfo;

	FreightFetchRunnable(AddressResultListener owner,ReceiverInfo receiverInfo) {
		this.owner = owner;
		this.receiverInfo = receiverInfo;
	}

	@Override
	public final void run() {
        try {
               BaseActivity activity = WeShopOrderCartView.getActivity(this.owner.cartView);
               String cartId = WeShopOrderCartView.getCartId(this.owner.cartView);
               int cityId = this.receiverInfo.cityId;
               long receiverId = WeShopOrderCartView.getReceiverId(this.owner.cartView);
               // The receiver id is read from the cart view, which AddressResultListener has just
               // set to this receiver's id before starting the thread.
               String urlPath = UrlConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderCartYunfeiCalculator." + UrlConfig.extension + "?&cartId=" + cartId + "&cityId=" + cityId + "&receiverId=" + receiverId + UrlConfig.getCommonParams(activity);
               FreightResult freightResult = new FreightResult(HttpClientHelper.request(activity, urlPath, 0, true, false));
               WeShopOrderCartView.getHandler(this.owner.cartView).post(new FreightUpdateRunnable(this, freightResult));
        } catch (Exception e) {
               // Failures leave the freight and total unchanged and show the network error.
               e.printStackTrace();
               WeShopOrderCartView.showMessage(this.owner.cartView, WeShopOrderCartView.getActivity(this.owner.cartView), WeShopOrderCartView.getActivity(this.owner.cartView).getString(R.string.net_error));
        }
	}
}

/*
 * Builds and sends the cart-submit request, then sends the user on according to the outcome. It
 * gathers non-empty seller notes and selected coupons into parameter strings held by the cart
 * view. These are joined with the cart id, receiver id and order identity into one URL, and the
 * response is parsed as a CartSubmitResult. On success it sets result 10009 on the activity and
 * opens either the pay screen or a purchase-complete screen under request code 60234.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.WeShopPayActivity;
import cn.zhui.client3543567.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class CartSubmitTask implements Runnable {
	final CartSubmitRunnable owner;
	
	CartSubmitTask(CartSubmitRunnable owner){
		this.owner = owner;
	}

	@Override
	public final void run() {
        try {
              int j = 0;
              for (; j < this.owner.listener.cartView.sellerNotes.size(); j++) {
                     // Notes are URL-encoded with the single-argument URLEncoder overload, and an
                     // empty note adds nothing. Example: flag 7 with the note "ab c" appends
                     // "&sellerComment_7=ab+c".
                     if (!((CartItemNote) this.owner.listener.cartView.sellerNotes.get(j)).note.equals("")) {
                    	 WeShopOrderCartView.appendSellerComment(this.owner.listener.cartView, "&sellerComment_" + ((CartItemNote) this.owner.listener.cartView.sellerNotes.get(j)).flag + "=" + URLEncoder.encode(((CartItemNote) this.owner.listener.cartView.sellerNotes.get(j)).note));
                     }
              }
              int i = 0;
              for (; i < this.owner.listener.cartView.couponSelections.size(); i++) {
                     // Only selected entries whose coupon id is not -1 are sent. Example: shop 12
                     // with coupon 345 appends "&counponId_12=345".
                     if (((CouponSelection) this.owner.listener.cartView.couponSelections.get(i)).selected && ((CouponSelection) this.owner.listener.cartView.couponSelections.get(i)).couponId != -1) {
                    	 // Appends to the view's parameter strings, which CartSubmitRunnable clears
                    	 // before each run.
                    	 WeShopOrderCartView.appendCouponParam(this.owner.listener.cartView, "&counponId_" + ((CouponSelection) this.owner.listener.cartView.couponSelections.get(i)).shopId + "=" + ((CouponSelection) this.owner.listener.cartView.couponSelections.get(i)).couponId);
                     }
              }
              BaseActivity activity = WeShopOrderCartView.getActivity(this.owner.listener.cartView);
              String cartId = WeShopOrderCartView.getCartId(this.owner.listener.cartView);
              String sellerComment = WeShopOrderCartView.getSellerComments(this.owner.listener.cartView);
              String couponParams = WeShopOrderCartView.getCouponParams(this.owner.listener.cartView);
              long receiverId = WeShopOrderCartView.getReceiverId(this.owner.listener.cartView);
              String orderIdentity = WeShopOrderCartView.getCartInfo(this.owner.listener.cartView).orderIdentity;
              // Each collected parameter already starts with '&', so the seller and coupon strings
              // are concatenated straight after CartID.
              String url = UrlConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderCartSubmit." + UrlConfig.extension + "?CartID=" + cartId + sellerComment + couponParams + "&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity + UrlConfig.getCommonParams(activity);
              CartSubmitResult cartSubmitResult = new CartSubmitResult(HttpClientHelper.request(activity, url, 0, true, false));
              // The dialog is closed before branching, so every completed request leaves it
              // dismissed; the catch block closes it as well.
              WeShopOrderCartView.getLoadingDialog(this.owner.listener.cartView).dismiss();
              if (cartSubmitResult.status.success) {
            		  //下单成功
                     Intent intent = new Intent();
                     // The success result 10009 is recorded on the cart activity before any
                     // following screen is started.
                     WeShopOrderCartView.getActivity(this.owner.listener.cartView).setResult(10009, intent);
                     // When needPay is set, the pay screen opens with the trade ids and pay types.
                     // Otherwise a BaseActivity opens with action type 200003 and the buyok flag.
                     if (cartSubmitResult.needPay) {
                    	 Intent intent2 = new Intent(WeShopOrderCartView.getActivity(this.owner.listener.cartView), WeShopPayActivity.class);
                         intent2.putExtra("TIDs", cartSubmitResult.tradeIds);
                         intent2.putExtra("PayTypeList", cartSubmitResult.payTypes);
                         WeShopOrderCartView.getActivity(this.owner.listener.cartView).startActivityForResult(intent2, 60234);                    	         
                     } else {
                    	 Intent intent3 = new Intent(WeShopOrderCartView.getActivity(this.owner.listener.cartView), BaseActivity.class);
                         ActionItem actionItem = new ActionItem();
                         actionItem.actionType = 200003;
                         intent3.putExtra("buyok", true);
                         intent3.putExtra("ActionItem", actionItem);
                         WeShopOrderCartView.getActivity(this.owner.listener.cartView).startActivityForResult(intent3, 60234);
                     }
              } else {
                     // On failure the server message is shown; exceptions show the network error.
                     WeShopOrderCartView.getHandler(this.owner.listener.cartView).post(new CartSubmitResultRunnable(this, cartSubmitResult));
              }
       } catch (Exception e) {
              WeShopOrderCartView.getLoadingDialog(this.owner.listener.cartView).dismiss();
              e.printStackTrace();
              WeShopOrderCartView.showMessage(this.owner.listener.cartView, WeShopOrderCartView.getActivity(this.owner.listener.cartView), WeShopOrderCartView.getActivity(this.owner.listener.cartView).getString(R.string.net_error));
       }
	}
}

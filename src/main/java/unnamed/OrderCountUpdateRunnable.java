/*
 * Applies an order-count result on the handler's thread by hiding the loading view and updating
 * five badges: pay, ship, receive, comment and refund. Each badge shows its count only when that
 * count is above zero and is hidden otherwise, so a badge shown by an earlier load disappears when
 * its count drops to zero or below.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopUserInfoView;

final class OrderCountUpdateRunnable implements Runnable {
    private OrderCountLoadRunnable loader;
    private OrderCountResult result;

    OrderCountUpdateRunnable(OrderCountLoadRunnable orderCountLoadRunnable,
            OrderCountResult ret) {
        loader = orderCountLoadRunnable;
        result = ret;
    }

    @Override
    public final void run() {
        // The loading view is hidden before any badge is touched, so it goes away even when every
        // count is zero.
        WeShopUserInfoView.getLoadingView(loader.userInfoView).setVisibility(View.GONE);
        if (result.waitPay > 0) {
            WeShopUserInfoView.getWaitPayBadge(loader.userInfoView).setVisibility(View.VISIBLE);
            // Appending an empty string turns the int into its decimal text, for example 3 becomes
            // "3", so setText takes the CharSequence overload rather than treating the number as a
            // resource id.
            WeShopUserInfoView.getWaitPayBadge(loader.userInfoView).setText(result.waitPay + "");
        } else {
            WeShopUserInfoView.getWaitPayBadge(loader.userInfoView).setVisibility(View.GONE);
        }
        if (result.waitShip > 0) {
            WeShopUserInfoView.getWaitShipBadge(loader.userInfoView).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getWaitShipBadge(loader.userInfoView).setText(result.waitShip + "");
        } else {
            WeShopUserInfoView.getWaitShipBadge(loader.userInfoView).setVisibility(View.GONE);
        }
        if (result.waitReceive > 0) {
            WeShopUserInfoView.getWaitReceiveBadge(loader.userInfoView).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getWaitReceiveBadge(loader.userInfoView).setText(result.waitReceive + "");
        } else {
            WeShopUserInfoView.getWaitReceiveBadge(loader.userInfoView).setVisibility(View.GONE);
        }
        if (result.waitComment > 0) {
            WeShopUserInfoView.getWaitCommentBadge(loader.userInfoView).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getWaitCommentBadge(loader.userInfoView)
                    .setText(result.waitComment + "");
        } else {
            WeShopUserInfoView.getWaitCommentBadge(loader.userInfoView).setVisibility(View.GONE);
        }
        if (result.refund > 0) {
            WeShopUserInfoView.getRefundBadge(loader.userInfoView).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getRefundBadge(loader.userInfoView).setText(result.refund + "");
        } else {
            WeShopUserInfoView.getRefundBadge(loader.userInfoView).setVisibility(View.GONE);
        }
    }
}

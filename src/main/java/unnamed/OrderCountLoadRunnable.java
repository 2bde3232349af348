/*
 * Fetches order counts on a background thread by requesting the order-number endpoint with the
 * common query parameters. A successful result is handed to the view's handler for
 * OrderCountUpdateRunnable to render. A failed status shows the server message and any exception
 * shows the network-error string, both through showError.
 */
package unnamed;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopUserInfoView;

public final class OrderCountLoadRunnable implements Runnable {

    /**
     * Package-visible so OrderCountUpdateRunnable can reach the view.
     */
    final WeShopUserInfoView userInfoView;

    public OrderCountLoadRunnable(WeShopUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = WeShopUserInfoView.getActivity(userInfoView);
            String path = (UrlConfig.getBaseUrl(activity, "") + "/weshop/order/wsordernumber." + UrlConfig.extension) + "?"
                    + UrlConfig.getCommonParams(activity);
            OrderCountResult ret = new OrderCountResult(HttpClientHelper.request(activity, path, 0, true, false));
            if (ret.status.success) {
                WeShopUserInfoView.getHandler(userInfoView).post(new OrderCountUpdateRunnable(this, ret));
            } else {
                WeShopUserInfoView.showError(userInfoView, WeShopUserInfoView.getActivity(userInfoView), ret.status.message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            WeShopUserInfoView.showError(userInfoView, WeShopUserInfoView.getActivity(userInfoView), WeShopUserInfoView.getActivity(userInfoView).getString(R.string.net_error));
        }
    }
}

/*
 * On click, runs the shop's link action through MessageHelper when a network is available, and
 * does nothing when offline; ShopNetworkLinkClickListener has the same body.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopDetailPageView;

public final class ShopNetworkLinkAltClickListener implements View.OnClickListener
{
    private WeShopDetailPageView detailView;

    public ShopNetworkLinkAltClickListener(WeShopDetailPageView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View view)
    {
        if (NetworkUtils.isNetworkAvailable(WeShopDetailPageView.getActivity(detailView)))
            MessageHelper.handleAction(WeShopDetailPageView.getActivity(detailView),
                    WeShopDetailPageView.getShopDetail(detailView).shop.linkAction, null);
    }
}

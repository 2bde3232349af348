/*
 * On click, checks for an available network first and, only if one is present, hands the shop's
 * link action and the page's activity to MessageHelper.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopDetailPageView;

public final class ShopNetworkLinkClickListener implements View.OnClickListener
{
    private WeShopDetailPageView detailView;

    public ShopNetworkLinkClickListener(WeShopDetailPageView detailView)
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

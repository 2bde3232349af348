/*
 * Fetches extra shop detail data on a background thread, using the parameter of the shop's detail
 * action. It posts ShopImageLoadedCallback with the response to the page's UI handler only when
 * the status is successful. An unsuccessful status is dropped silently, and an exception is
 * printed.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopDetailPageView;

public final class ShopImageLoadTask implements Runnable
{
    final WeShopDetailPageView pageView;

    public ShopImageLoadTask(WeShopDetailPageView pageView)
    {
        this.pageView = pageView;
    }

    @Override
    public final void run()
    {
        try
        {
            DetailResponse response = ApiClient.fetchShopDetailExtra(pageView.getContext(),
                    WeShopDetailPageView.getShopDetail(pageView).shop.detailAction.actionParam);

            if (response.status.success)
            {
                WeShopDetailPageView.getUiHandler(pageView).post(new ShopImageLoadedCallback(this, response));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

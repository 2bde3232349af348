package unnamed;

import cn.zhui.client3543567.MyApplication;
import cn.zhui.client3543567.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Refresh callback for the shop detail page that restarts its background loading tasks.
 */
public final class DetailLoader implements RefreshCallback
{
    private WeShopDetailPageView detailView;
    private DetailData data;

    public DetailLoader(WeShopDetailPageView view, DetailData detailData)
    {
        detailView = view;
        data = detailData;
    }

    @Override
    public final void onRefresh()
    {
        // The cart count is only fetched when the page has a cart badge and the shop shows its cart.
        if (WeShopDetailPageView.getCartBadge(detailView) != null && data.shop.showCart)
        {
            WeShopDetailPageView.setCartTask(detailView, new CartCountTask(WeShopDetailPageView.getActivity(detailView), WeShopDetailPageView.getCartBadge(detailView), null, data.hideCartCount));

            // executeOnExecutor exists only from API 11; older devices fall back to execute().
            // Each call creates a new pool without core threads, so its thread ends with the task.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
            {
                WeShopDetailPageView.getCartTask(detailView).executeOnExecutor(new ThreadPoolExecutor(0, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()), new Void[0]);
            }
            else
            {
                WeShopDetailPageView.getCartTask(detailView).execute();
            }
        }
        // The extra loading task runs only while MyApplication.isLoggedIn is false.
        if (!MyApplication.isLoggedIn)
        {
            WeShopDetailPageView.setExtraTask(detailView, new ExtraLoadTask(WeShopDetailPageView.getActivity(detailView)));

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
            {
                WeShopDetailPageView.getExtraTask(detailView).executeOnExecutor(new ThreadPoolExecutor(0, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()), new Void[0]);
            }
            else
            {
                WeShopDetailPageView.getExtraTask(detailView).execute();
            }
        }
    }
}

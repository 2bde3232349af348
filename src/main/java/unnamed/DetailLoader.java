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
    public final void refresh()
    {
        // The cart count is only fetched when the accessor returns a non-null value and the data's
        // c.l flag is set.
        if (WeShopDetailPageView.a(detailView) != null && data.c.l)
        {
            WeShopDetailPageView.a(detailView, new CartCountTask(WeShopDetailPageView.b(detailView), WeShopDetailPageView.a(detailView), null, data.b));

            // executeOnExecutor exists only from API 11; older devices fall back to execute().
            // Each call creates a new pool with 3 core threads.
            if (android.os.Build.VERSION.SDK_INT >= 11)
            {
                WeShopDetailPageView.c(detailView).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()), new Void[0]);
            }
            else
            {
                WeShopDetailPageView.c(detailView).execute();
            }
        }
        // The extra loading task runs only while MyApplication.isLoggedIn is false.
        if (!MyApplication.isLoggedIn)
        {
            WeShopDetailPageView.a(detailView, new ExtraLoadTask(WeShopDetailPageView.b(detailView)));

            if (android.os.Build.VERSION.SDK_INT >= 11)
            {
                WeShopDetailPageView.d(detailView).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()), new Void[0]);
            }
            else
            {
                WeShopDetailPageView.d(detailView).execute();
            }
        }
    }
}

package unnamed;

import cn.zhui.client3543567.view.WeShopDetailPageView;

//相册中的自动播放。
//每3秒切换一张，到达第一张或最后一张后反向播放；
public final class AutoScrollRunnable implements Runnable
{
    private WeShopDetailPageView view;

    public AutoScrollRunnable(WeShopDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        // The loop never ends, and interrupts are only logged, so this thread keeps running until
        // the process ends.
        for (;;)
        {
            try
            {
                Thread.sleep(3000L);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            int position = WeShopDetailPageView.f(view).getSelectedItemPosition();

            // Updates the view's state flag on this background thread rather than on the UI
            // thread.
            WeShopDetailPageView.a(view, false);

            // q() gives the current direction. At position 0 going backward, or at the last
            // picture going forward, the direction flips.
            if (WeShopDetailPageView.q(view))
            {
                WeShopDetailPageView.f(view).b();
                if (position <= 0)
                {
                    WeShopDetailPageView.b(view, !WeShopDetailPageView.q(view));
                }
            }
            else
            {
                WeShopDetailPageView.f(view).a();
                if (position >= WeShopDetailPageView.g(view).d.d.size() - 1)
                {
                    WeShopDetailPageView.b(view, !WeShopDetailPageView.q(view));
                }
            }
        }
    }
}

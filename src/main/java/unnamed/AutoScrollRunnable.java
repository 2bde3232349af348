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
        // The loop ends when the thread is interrupted, which the page does as it leaves its window.
        for (;;)
        {
            try
            {
                Thread.sleep(3000L);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
                return;
            }
            int position = WeShopDetailPageView.getGallery(view).getSelectedItemPosition();

            // Updates the view's state flag on this background thread rather than on the UI
            // thread.
            WeShopDetailPageView.setUserScrolled(view, false);

            // isBackward gives the current direction. At position 0 going backward, or at the last
            // picture going forward, the direction flips.
            if (WeShopDetailPageView.isBackward(view))
            {
                WeShopDetailPageView.getGallery(view).showPrevious();
                if (position <= 0)
                {
                    WeShopDetailPageView.setBackward(view, !WeShopDetailPageView.isBackward(view));
                }
            }
            else
            {
                WeShopDetailPageView.getGallery(view).showNext();
                if (position >= WeShopDetailPageView.getShopDetail(view).pictures.size() - 1)
                {
                    WeShopDetailPageView.setBackward(view, !WeShopDetailPageView.isBackward(view));
                }
            }
        }
    }
}

/*
 * On each touch of the detail page, first lets the activity handle the touch. It then turns off
 * touch on the activity's sliding menu while a gallery exists and is past its first item, and
 * turns it back on otherwise. For example, at gallery item 0, or with no gallery, the menu is
 * touchable again.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3543567.view.WeShopDetailPageView;

public final class ShopTouchListener implements TouchEventHandler
{
    private WeShopDetailPageView detailView;

    public ShopTouchListener(WeShopDetailPageView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    public final void onTouch(MotionEvent event)
    {
        WeShopDetailPageView.getActivity(detailView).handleTouch();

        if (WeShopDetailPageView.hasGallery(detailView)
                && WeShopDetailPageView.getGallery(detailView).getSelectedItemPosition() != 0)
        {
            WeShopDetailPageView.getActivity(detailView).slidingMenu.setTouchable(false);
        }
        else
        {
            WeShopDetailPageView.getActivity(detailView).slidingMenu.setTouchable(true);
        }
    }
}

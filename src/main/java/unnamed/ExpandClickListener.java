/*
 * Toggles the shop detail panel on click. When collapsed it shows the panel, turns the arrow to
 * 180 degrees and starts an expand with a step of 15. Otherwise it turns the arrow to 360 and
 * starts a collapse with a step of 22. Both use the panel's current height as the distance.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopDetailPageView;

//显示 收起 的点击事件。
public final class ExpandClickListener implements View.OnClickListener
{
    private WeShopDetailPageView detailView;

    public ExpandClickListener(WeShopDetailPageView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View v)
    {
        // isAnimating reports an animation in progress; clicks are ignored until it ends so two animations
        // never overlap.
        if (!WeShopDetailPageView.isAnimating(detailView))
        {
            if (WeShopDetailPageView.isCollapsed(detailView).booleanValue())
            {
                // Made visible before expanding so the movement shows; ExpandAnimationTask hides
                // it again after a collapse.
                WeShopDetailPageView.getPanel(detailView).setVisibility(View.VISIBLE);
                // setRotation exists only from API 11, so older devices leave the arrow as it is.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
                {
                    WeShopDetailPageView.getArrow(detailView).setRotation(180F);
                }
                new ExpandAnimationTask(detailView).execute(new Integer[] { Integer.valueOf(Math.abs(WeShopDetailPageView.getPanel(detailView).getHeight())), Integer.valueOf(15) });
            }
            else
            {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
                {
                    WeShopDetailPageView.getArrow(detailView).setRotation(360F);
                }
                new ExpandAnimationTask(detailView).execute(new Integer[] { Integer.valueOf(Math.abs(WeShopDetailPageView.getPanel(detailView).getHeight())), Integer.valueOf(-22) });
            }
        }
    }
}

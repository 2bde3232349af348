/*
 * Forwards a button click to the map view's mapHelper through onButtonClick. The clicked view is
 * ignored, so one listener can serve any button.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CListGMapView;

public final class MapActionClickListener
    implements android.view.View.OnClickListener
{
    public final void onClick(View v)
    {
        view.mapHelper.onButtonClick();
    }

    private CListGMapView view;

    public MapActionClickListener(CListGMapView clistgmapview)
    {
        view = clistgmapview;
    }
}

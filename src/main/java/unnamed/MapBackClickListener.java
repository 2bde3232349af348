/*
 * Back button handler for the map screen: any click finishes the CListGMapView activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CListGMapView;

public final class MapBackClickListener
    implements android.view.View.OnClickListener
{
    public final void onClick(View v)
    {
        view.finish();
    }

    private CListGMapView view;

    public MapBackClickListener(CListGMapView clistgmapview)
    {
        view = clistgmapview;
    }
}

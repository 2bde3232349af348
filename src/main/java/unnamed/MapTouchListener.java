/*
 * Reports every touch on the map view to its mapHelper via onMapTouch. It returns false so the
 * touch is not consumed and the view still handles it as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3543567.view.CListGMapView;

public final class MapTouchListener
    implements android.view.View.OnTouchListener
{
    public final boolean onTouch(View v, MotionEvent event)
    {
        view.mapHelper.onMapTouch();
        return false;
    }

    private CListGMapView view;

    public MapTouchListener(CListGMapView clistgmapview)
    {
        view = clistgmapview;
    }
}

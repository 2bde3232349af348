/*
 * A click on the location button posts a task that toggles the map's my-location display.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CListGMapView;

public final class MyLocationButtonListener
  implements View.OnClickListener
{
  final CListGMapView mapView;

  public MyLocationButtonListener(CListGMapView mapView)
  {
    this.mapView = mapView;
  }

  public final void onClick(View view)
  {
    // The toggle is posted to the map view's UI handler rather than run inside onClick.
    this.mapView.uiHandler.post(new MyLocationToggleTask(this));
  }
}

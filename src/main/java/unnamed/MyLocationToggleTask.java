/*
 * Toggles the map's my-location layer, the compass and the location button image together, and
 * records the new state. When turning on, it opens location settings if location is off, or else
 * moves the camera to the last known position.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import cn.zhui.client3543567.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MyLocationToggleTask
  implements Runnable
{
  private MyLocationButtonListener listener;

  MyLocationToggleTask(MyLocationButtonListener listener)
  {
    this.listener = listener;
  }

  public final void run()
  {
    // The off path undoes all three changes and returns, with no camera move.
    if (CListGMapView.isMyLocationShown(this.listener.mapView))
    {
      CListGMapView.getMap(this.listener.mapView).setMyLocationEnabled(false);
      CListGMapView.getLocationButton(this.listener.mapView).setBackgroundResource(R.drawable.location_button_off);
      CListGMapView.getMap(this.listener.mapView).getUiSettings().setCompassEnabled(false);
      CListGMapView.setMyLocationShown(this.listener.mapView, false);
      return;
    }
    CListGMapView.getMap(this.listener.mapView).setMyLocationEnabled(true);
    CListGMapView.getLocationButton(this.listener.mapView).setBackgroundResource(R.drawable.location_button_on);
    CListGMapView.getMap(this.listener.mapView).getUiSettings().setCompassEnabled(true);
    // The shown state is stored before the settings check, so it stays on even when the settings
    // screen opens.
    CListGMapView.setMyLocationShown(this.listener.mapView, true);
    // Location services off: open the system settings instead of centering the map
    if (!CListGMapView.isLocationEnabled(this.listener.mapView))
    {
      Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
      this.listener.mapView.startActivity(intent);
      return;
    }
    // The camera moves only when a connected client has a last location; it is read again for
    // each coordinate and zoom 14 is used.
    if ((CListGMapView.getLocationClient(this.listener.mapView) != null) && (CListGMapView.getLocationClient(this.listener.mapView).isConnected())
        && (CListGMapView.getLocationClient(this.listener.mapView).getLastLocation() != null))
      CListGMapView.getMap(this.listener.mapView).animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CListGMapView.getLocationClient(this.listener.mapView).getLastLocation().getLatitude(), CListGMapView.getLocationClient(this.listener.mapView).getLastLocation().getLongitude()), 14.0F));
  }
}

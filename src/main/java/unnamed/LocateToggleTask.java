/*
 * Flips a map view's locating state and applies the new state. Turning it on starts the location
 * client if it is not already started, prepares location, requests a fix, enables the compass and
 * sets the active button image. Turning it off stops a started client, disables the compass and
 * restores the normal button image.
 */
package unnamed;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CListMapView;

final class LocateToggleTask implements Runnable {
	private MapLocateClickListener clickListener;

	LocateToggleTask(MapLocateClickListener mapLocateClickListener) {
		clickListener = mapLocateClickListener;
	}

	@Override
	public final void run() {
		// The flag is flipped first, so the branch below acts on the new state.
		CListMapView.setLocating(clickListener.mapView, !CListMapView.isLocating(clickListener.mapView));
		
	    if (CListMapView.isLocating(clickListener.mapView)) {
	      // The isStarted checks keep start and stop from being called on a client that is already
	      // in that state.
	      if (!CListMapView.getLocationClient(clickListener.mapView).isStarted())
	      CListMapView.getLocationClient(clickListener.mapView).start();

	      CListMapView.prepareLocation(clickListener.mapView);

	      CListMapView.getLocationClient(clickListener.mapView).requestLocation();
	      CListMapView.getLocationOverlay(clickListener.mapView).enableCompass();
	      CListMapView.getLocateButton(clickListener.mapView).setBackgroundResource(R.drawable.software_leyer_toolbar_button_location_green);
	    } else {
	      if (CListMapView.getLocationClient(clickListener.mapView).isStarted())
	      CListMapView.getLocationClient(clickListener.mapView).stop();

	      CListMapView.getLocationOverlay(clickListener.mapView).disableCompass();
	      CListMapView.getLocateButton(clickListener.mapView).setBackgroundResource(R.drawable.software_leyer_toolbar_button_location);
	    }
	}
}

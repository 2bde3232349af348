/*
 * On destroy, stops the map view's location client when one exists, then destroys the map widget
 * returned by getMapView.
 */
package unnamed;

import cn.zhui.client3543567.view.CListMapView;

public final class MapDestroyListener implements DestroyCallback {
	private CListMapView mapView;

	public MapDestroyListener(CListMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void onDestroy() {
		if (CListMapView.getLocationClient(mapView) != null) {
			CListMapView.getLocationClient(mapView).stop();
	      }

		CListMapView.getMapView().destroy();
	}
}

/*
 * Turns a tap on the locate button into a LocateToggleTask posted to the map view's handler, so
 * the toggle runs later on that handler's thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CListMapView;

public final class MapLocateClickListener implements View.OnClickListener {
	final CListMapView mapView;

	public MapLocateClickListener(CListMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void onClick(android.view.View view) {
		CListMapView.getHandler(mapView).post(new LocateToggleTask(this));
	}
}

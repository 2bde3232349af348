/*
 * Stand-in for the Baidu map SDK's MapController (no registry serves that SDK): moves and zooms
 * its MapView, and lets taps reach the overlays.
 */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(int zoom) {
		mapView.zoom = zoom;
		mapView.refresh();
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
		mapView.refresh();
	}

	public void enableClick(boolean enabled) {
		mapView.clickEnabled = enabled;
	}

	/** Moves to the point (the stand-in does not animate), then sends the message. */
	public void animateTo(GeoPoint point, Message done) {
		setCenter(point);
		if (done != null) {
			done.sendToTarget();
		}
	}
}

/*
 * Stand-in for Google Maps' CameraUpdate (no registry serves the Google Maps SDK): where the camera
 * goes and at which zoom.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
	final LatLng target;
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}

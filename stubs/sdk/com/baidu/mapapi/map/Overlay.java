/*
 * Stand-in for the Baidu map SDK's Overlay (no registry serves that SDK): something that a MapView
 * draws over the map and offers each tap to.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public abstract class Overlay {
	abstract void draw(Canvas canvas, MapView mapView);

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}

/*
 * Stand-in for the Baidu map SDK's MyLocationOverlay (no registry serves that SDK): draws the given
 * fix as a dot, with a heading line while the compass is on.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {
	private LocationData data;
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void enableCompass() {
		compass = true;
	}

	public void disableCompass() {
		compass = false;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		if (data == null) {
			return;
		}
		Point at = mapView.toPixels(new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6)));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xFF1E88E5);
		paint.setStrokeWidth(3);
		canvas.drawCircle(at.x, at.y, 8, paint);
		if (compass) {
			double heading = Math.toRadians(data.direction);
			canvas.drawLine(at.x, at.y, at.x + (float) (20 * Math.sin(heading)), at.y - (float) (20 * Math.cos(heading)), paint);
		}
	}
}

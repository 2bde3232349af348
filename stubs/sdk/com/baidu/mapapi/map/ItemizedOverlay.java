/*
 * Stand-in for the Baidu map SDK's ItemizedOverlay (no registry serves that SDK): draws the marker
 * picture with its bottom centre on each item's point; a tap on a marker calls onTap(index).
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay extends Overlay {
	private final Drawable marker;
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
	}

	public void addItem(List<OverlayItem> list) {
		items.addAll(list);
	}

	protected boolean onTap(int index) {
		return false;
	}

	/** Runs onTap(index) for the topmost marker under the point. */
	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		Point tap = mapView.toPixels(point);
		Rect bounds = marker.getBounds();
		for (int i = items.size() - 1; i >= 0; i--) {
			Point at = mapView.toPixels(items.get(i).getPoint());
			if (Math.abs(tap.x - at.x) <= bounds.width() / 2 && tap.y <= at.y && tap.y >= at.y - bounds.height()) {
				return onTap(i);
			}
		}
		return false;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		for (OverlayItem item : items) {
			Point at = mapView.toPixels(item.getPoint());
			canvas.save();
			canvas.translate(at.x - marker.getBounds().width() / 2, at.y - marker.getBounds().height());
			marker.draw(canvas);
			canvas.restore();
		}
	}
}

/*
 * Stand-in for Google Maps' MapView (no registry serves the Google Maps SDK): a ViewGroup that shows
 * a plain map surface around its GoogleMap's camera (a 256-pixel world at zoom 0), draws the
 * markers as pins, holds the info window above its marker, and hands a tap on a pin to the map.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends ViewGroup {
	private static final int PIN = 12;
	private final GoogleMap map = new GoogleMap(this);

	public MapView(Context context) {
		super(context);
		setWillNotDraw(false);
		setBackgroundColor(0xFFE8E4D8);
	}

	/**
	 * Never null here; Google Maps' getMap can return null.
	 */
	public GoogleMap getMap() {
		return map;
	}

	private Point toPixels(LatLng point) {
		double scale = 256 * Math.pow(2, map.cameraZoom) / 360;
		return new Point((int) Math.round(getWidth() / 2 + (point.longitude - map.cameraTarget.longitude) * scale),
				(int) Math.round(getHeight() / 2 - (point.latitude - map.cameraTarget.latitude) * scale));
	}

	void showInfoWindow(View window) {
		removeAllViews();
		if (window.getParent() != null) {
			((ViewGroup) window.getParent()).removeView(window);
		}
		addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			for (int i = map.markers.size() - 1; i >= 0; i--) {
				Point at = toPixels(map.markers.get(i).position);
				if (Math.hypot(event.getX() - at.x, event.getY() - (at.y - PIN)) <= PIN + 4) {
					map.tap(map.markers.get(i));
					break;
				}
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xFFD32F2F);
		for (Marker marker : map.markers) {
			Point at = toPixels(marker.position);
			canvas.drawCircle(at.x, at.y - PIN, PIN, paint);
		}
		// Drawn whenever enabled; Google Maps shows its compass only while the map is rotated or
		// tilted.
		if (map.getUiSettings().compassEnabled) {
			paint.setColor(0xFF455A64);
			canvas.drawCircle(getWidth() - 2 * PIN, 2 * PIN, PIN, paint);
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		measureChildren(widthSpec, heightSpec);
		setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
	}

	/** The info window sits centred above its marker's pin. */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() > 0 && map.infoMarker != null) {
			View window = getChildAt(0);
			Point at = toPixels(map.infoMarker.position);
			int x = at.x - window.getMeasuredWidth() / 2;
			int y = at.y - 2 * PIN - window.getMeasuredHeight();
			window.layout(x, y, x + window.getMeasuredWidth(), y + window.getMeasuredHeight());
		}
	}
}

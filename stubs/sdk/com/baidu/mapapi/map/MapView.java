/*
 * Stand-in for the Baidu map SDK's MapView (no registry serves that SDK): a ViewGroup that shows a
 * plain map surface centred on a point at a zoom level (a 256-pixel world at zoom 0), draws its
 * overlays, places its child views at map points, and hands a tap on the map to its overlays.
 * Its state is kept in public fields.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	public GeoPoint center = new GeoPoint(0, 0);
	public int zoom = 12;
	public boolean paused;
	public boolean destroyed;
	boolean clickEnabled;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);

	/** A child's place: with a point, align 1 puts its bottom centre there, 0 its top left. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		final GeoPoint point;
		final int align;

		public LayoutParams(int width, int height, GeoPoint point, int align) {
			super(width, height);
			this.point = point;
			this.align = align;
		}
	}

	public MapView(Context context) {
		super(context);
		setWillNotDraw(false);
		setBackgroundColor(0xFFE8E4D8);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/** The stand-in draws no zoom buttons. */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public void destroy() {
		destroyed = true;
		overlays.clear();
		removeAllViews();
	}

	public void onSaveInstanceState(Bundle state) {
		state.putIntArray("MapView", new int[] { center.getLatitudeE6(), center.getLongitudeE6(), zoom });
	}

	public void onRestoreInstanceState(Bundle state) {
		int[] saved = state.getIntArray("MapView");
		if (saved != null) {
			center = new GeoPoint(saved[0], saved[1]);
			zoom = saved[2];
			refresh();
		}
	}

	private double pixelsPerE6() {
		return 256 * Math.pow(2, zoom) / 360 / 1e6;
	}

	Point toPixels(GeoPoint point) {
		return new Point((int) Math.round(getWidth() / 2 + (point.getLongitudeE6() - center.getLongitudeE6()) * pixelsPerE6()),
				(int) Math.round(getHeight() / 2 - (point.getLatitudeE6() - center.getLatitudeE6()) * pixelsPerE6()));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && clickEnabled && !paused) {
			GeoPoint point = new GeoPoint((int) Math.round(center.getLatitudeE6() - (event.getY() - getHeight() / 2) / pixelsPerE6()),
					(int) Math.round(center.getLongitudeE6() + (event.getX() - getWidth() / 2) / pixelsPerE6()));
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i).onTap(point, this)) {
					break;
				}
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this);
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		measureChildren(widthSpec, heightSpec);
		setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int x = 0;
			int y = 0;
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			if (params.point != null) {
				Point at = toPixels(params.point);
				x = params.align == 1 ? at.x - child.getMeasuredWidth() / 2 : at.x;
				y = params.align == 1 ? at.y - child.getMeasuredHeight() : at.y;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}
}

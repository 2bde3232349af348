/*
 * Stand-in for Google Maps' GoogleMap (no registry serves the Google Maps SDK): the markers, the
 * camera, the my-location layer and the info window of a MapView. A tap on a marker goes to the
 * marker click listener and, unless it takes the tap, shows the marker's info window. Its state is
 * kept in public fields.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView view;
	final List<Marker> markers = new ArrayList<Marker>();
	private final UiSettings uiSettings = new UiSettings();
	private InfoWindowAdapter infoWindowAdapter;
	private OnMarkerClickListener markerClickListener;
	public LatLng cameraTarget = new LatLng(0, 0);
	public float cameraZoom = 2;
	public boolean myLocationEnabled;
	Marker infoMarker;

	GoogleMap(MapView view) {
		this.view = view;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/** Moves the camera (the stand-in does not animate). */
	public void animateCamera(CameraUpdate update) {
		cameraTarget = update.target;
		cameraZoom = update.zoom;
		view.requestLayout();
		view.invalidate();
	}

	void tap(Marker marker) {
		if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
			marker.showInfoWindow();
		}
	}

	/** Shows the adapter's window (or its contents, or the title) above the marker. */
	public void showInfoWindow(Marker marker) {
		View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
		if (window == null && infoWindowAdapter != null) {
			window = infoWindowAdapter.getInfoContents(marker);
		}
		if (window == null) {
			window = new TextView(view.getContext());
			((TextView) window).setText(marker.getTitle());
		}
		infoMarker = marker;
		view.showInfoWindow(window);
	}

	public void hideInfoWindow(Marker marker) {
		if (infoMarker == marker) {
			infoMarker = null;
			view.removeAllViews();
		}
	}
}

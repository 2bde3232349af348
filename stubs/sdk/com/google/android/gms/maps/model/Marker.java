/*
 * Stand-in for Google Maps' Marker (no registry serves the Google Maps SDK): a marker on a
 * GoogleMap, whose info window the map shows above it.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
	private final GoogleMap map;
	public final LatLng position;
	private final String title;

	public Marker(GoogleMap map, MarkerOptions options) {
		this.map = map;
		position = options.position;
		title = options.title;
	}

	public String getTitle() {
		return title;
	}

	public void showInfoWindow() {
		map.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		map.hideInfoWindow(this);
	}
}

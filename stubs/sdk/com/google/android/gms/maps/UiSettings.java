/*
 * Stand-in for Google Maps' UiSettings (no registry serves the Google Maps SDK): whether the map
 * shows its compass.
 */
package com.google.android.gms.maps;

public final class UiSettings {
	/**
	 * Off by default; Google Maps starts with the compass enabled.
	 */
	boolean compassEnabled;

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}
}

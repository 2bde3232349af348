/*
 * Stand-in for the Baidu location SDK's LocationClient (no registry serves that SDK): while it is
 * started, each request takes the device's last known fix from Android's LocationManager (GPS,
 * else network) and hands it to the registered listeners on the main thread, or null with no fix.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		if (!started) {
			return;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (fix == null) {
			fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		final BDLocation location = fix == null ? null
				: new BDLocation(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(), fix.getBearing());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}

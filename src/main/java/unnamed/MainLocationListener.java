/*
 * Feeds location updates into main and, while no data is loaded, uses a fix or a disabled provider
 * to start the content load.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import cn.zhui.client3543567.main;

public final class MainLocationListener implements LocationListener {

	private main activity;

	public MainLocationListener(main mainActivity) {
		activity=mainActivity;
	}

	public final void onLocationChanged(Location location) {
		main.setLocation(activity, location);
		// The shared location parameter becomes "latitude,longitude", such as "31.2,121.5", and is
		// refreshed on every fix, including after the data has loaded.
		UrlConfig.locationParam = main.getLastLocation(activity).getLatitude() + "," + main.getLastLocation(activity).getLongitude();
		if (main.getData(activity) == null) {
			ApiClient.log("locationManager.removeUpdates");
			// Only the network provider is unregistered here; other providers stay registered.
			if ("network".equals(location.getProvider())) {
				main.getLocationManager(activity).removeUpdates(this);
			}

			if (!main.isLoading(activity)) {
				ApiClient.log("loadContent 3");
				main.setLoading(activity, true);
				new Thread(main.getLoadRunnable(activity)).start();
			}

		}
	}

	/**
	 * With the provider off, the load starts without a location, again only if nothing is loaded
	 * or already loading.
	 */
	public final void onProviderDisabled(String provider) {
		if (main.getData(activity) == null) {
			if (!main.isLoading(activity)) {
				main.setLoading(activity, true);

				new Thread(main.getLoadRunnable(activity)).start();
			}
		}
	}

	public final void onProviderEnabled(String provider) {
	}

	public final void onStatusChanged(String provider, int status,
			Bundle extras) {
		switch (status) {

		case LocationProvider.OUT_OF_SERVICE:
			ApiClient.logWarning("GPS", "当前GPS状态为服务区外状态");
			break;
		case LocationProvider.TEMPORARILY_UNAVAILABLE:
			ApiClient.logWarning("GPS", "当前GPS状态为暂停服务状态");
			break;
		case LocationProvider.AVAILABLE:
			ApiClient.logWarning("GPS", "当前GPS状态为可见状态");
			break;
		}

	}

}

/*
 * Stand-in for the Baidu map SDK's manager (no registry serves that SDK): on init it reports a
 * missing network to the listener, and, as a stand-in for the SDK's licence (key) check, always
 * refuses the key (error 0, the code the app reads as a refusal).
 */
package com.baidu.mapapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BMapManager {
	/** The error reported when there is no network. */
	public static final int ERROR_NETWORK_CONNECT = 2;
	private final Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(String key, MKGeneralListener listener) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			listener.onGetNetworkState(ERROR_NETWORK_CONNECT);
		}
		listener.onGetPermissionState(0);
		return true;
	}
}

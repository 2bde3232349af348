/*
 * Stand-in for the Baidu map SDK's general listener (no registry serves that SDK): told by
 * BMapManager of the network state and of the key check's answer.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}

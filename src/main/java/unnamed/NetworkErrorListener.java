/*
 * Map SDK general listener that logs each network and permission callback. The network callback
 * always shows a long map network error toast. The permission callback shows that toast and sets
 * the application's mapReady to false only when the error code is 0.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3543567.MyApplication;
import cn.zhui.client3543567.R;

import com.baidu.mapapi.MKGeneralListener;

public final class NetworkErrorListener implements MKGeneralListener {
	@Override
	public final void onGetNetworkState(int error) {
		ApiClient.log("MyGeneralListener", "onGetNetworkState error is "
				+ error);
		Toast.makeText(MyApplication.instance.getApplicationContext(),
				MyApplication.instance.getString(R.string.map_network_error), Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public final void onGetPermissionState(int iError) {
		ApiClient.log("MyGeneralListener", "onGetPermissionState error is "
				+ iError);
		if (iError == 0) {
			Toast.makeText(MyApplication.instance.getApplicationContext(),
					MyApplication.instance.getString(R.string.map_network_error), Toast.LENGTH_LONG)
					.show();
			MyApplication.instance.mapReady = false;
		}
	}
}

/*
 * Hands the save-state bundle to the map widget so it stores its own state there. The constructor
 * argument is not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3543567.view.CListMapView;

public final class MapSaveStateListener implements SaveStateCallback {
	public MapSaveStateListener(CListMapView mapView) {
	}

	@Override
	public final void onSaveState(Bundle bundle) {
		CListMapView.getMapView().onSaveInstanceState(bundle);
	}
}

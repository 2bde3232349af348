/*
 * Resumes the map widget each time the refresh callback fires. The map view passed to the
 * constructor is not kept.
 */
package unnamed;

import cn.zhui.client3543567.view.CListMapView;

public final class MapResumeListener implements RefreshCallback {
	public MapResumeListener(CListMapView mapView) {
	}

	@Override
	public final void onRefresh() {
		CListMapView.getMapView().onResume();
	}
}

/*
 * Receives fixes from the Baidu location client. It copies latitude, longitude, radius and
 * direction into the map view's location data, pushes that data to the location overlay, refreshes
 * the map and animates to the fix. Null fixes are ignored, and POI callbacks do nothing.
 */
package unnamed;

import cn.zhui.client3543567.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationReceiver implements BDLocationListener {
	private CListMapView mapView;

	public MapLocationReceiver(CListMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}

	    CListMapView.getLocationData(mapView).latitude = location.getLatitude();
	    CListMapView.getLocationData(mapView).longitude = location.getLongitude();
	    CListMapView.getLocationData(mapView).accuracy = location.getRadius();
	    CListMapView.getLocationData(mapView).direction = location.getDerect();

	    CListMapView.getLocationOverlay(mapView).setData(CListMapView.getLocationData(mapView));
	    CListMapView.getMapView().refresh();

	    // GeoPoint takes integer microdegrees, so a latitude of 39.915 becomes 39915000. The
	    // handler message with what 1 is passed along to animateTo.
	    CListMapView.getMapController(mapView).animateTo(new GeoPoint((int) (1E06 * CListMapView.getLocationData(mapView).latitude), (int) (1E06 * CListMapView.getLocationData(mapView).longitude)), CListMapView.getHandler(mapView).obtainMessage(1));
	}

	@Override
	public final void onReceivePoi(BDLocation bdlocation) {
	}
}

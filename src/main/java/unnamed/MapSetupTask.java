/*
 * Sets up the map for a map view's loaded page. It centres the map on the first article at zoom 14
 * and enables clicks and the built-in zoom controls. It then builds a MapPoiOverlay of the
 * articles with the marker drawable and adds it to the map along with the collected POI items.
 * Finally it adds a popup view for the overlay to show on marker taps.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CListMapView;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapSetupTask implements Runnable {
	private CListMapView mapView;

	public MapSetupTask(CListMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void run() {

		// The first article must exist and have numeric coordinates, or get or parseDouble throws.
		// The coordinates are scaled to integer microdegrees, so 22.5431 becomes 22543100.
		GeoPoint center = new GeoPoint((int)(Double.parseDouble(((ArticleItem)CListMapView.getPageData(mapView).articles.get(0)).detail.location.latitude) * 1e6), (int)(1e6 * Double.parseDouble(((ArticleItem)CListMapView.getPageData(mapView).articles.get(0)).detail.location.longitude)));

		MapController controller = CListMapView.getMapController(mapView);
		  controller.setZoom(14);
		  controller.setCenter(center);
		  controller.enableClick(true);
		  CListMapView.getMapView().setBuiltInZoomControls(true);
		  Drawable drawable = mapView.getResources().getDrawable(R.drawable.poi_marker);
		  // A drawable needs bounds before it can be drawn, so they are set to its own width and
		  // height from the top-left origin.
		  drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		  // The overlay constructor fills the map view's POI item list, so addItem below must come
		  // after the overlay is built.
		  CListMapView.setPoiOverlay(mapView, new MapPoiOverlay(mapView, drawable, CListMapView.getPageData(mapView).articles, CListMapView.getMapView()));
		  CListMapView.getMapView().getOverlays().add(CListMapView.getPoiOverlay(mapView));
		  CListMapView.getPoiOverlay(mapView).addItem(CListMapView.getPoiItems(mapView));
		  CListMapView.getMapView().refresh();

		  CListMapView.setPopupView(CListMapView.getActivity(mapView).getLayoutInflater().inflate(R.layout.mappopview, null));
		  MapView mapWidget = CListMapView.getMapView();
		  View view = CListMapView.getPopupView();
		  // With no geo point the popup is placed by the layout until a tap
		  // anchors it to a marker.
		  MapView.LayoutParams params = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, 0);
		  mapWidget.addView(view, params);
		  // The popup stays hidden until a marker is tapped.
		  CListMapView.getPopupView().setVisibility(View.GONE);
	    }
}

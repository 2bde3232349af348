/*
 * A marker overlay for the articles shown on a map view. The constructor builds one overlay item
 * for each article that has both coordinates, adds these to the map view's shared POI item list
 * and keeps a matching article list. A first tap on a marker moves the popup to it, shows the
 * article's location title and records the index as selected. A second tap on the selected marker
 * runs the article's default action, or its first action when none is marked default. A tap on the
 * map itself hides the popup.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3543567.MapCardActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MapPoiOverlay extends ItemizedOverlay {
	private CListMapView mapView;
	private ArrayList items;
	private GeoPoint[] points;
	private TextView titleView;

	public MapPoiOverlay(CListMapView mapView, Drawable drawable, ArrayList articles, MapView map) {
		super(drawable, map);
		this.mapView = mapView;
		items = articles;
		// Articles with an empty latitude or longitude get no marker and leave a null in points;
		// items then keeps only the articles with a marker, so marker indexes match it.
		ArrayList located = new ArrayList();
		points = new GeoPoint[items.size()];
		for (int i = 0; i < points.length; i++) {
			if (!((ArticleItem)items.get(i)).detail.location.latitude.equals("")) {
				if (!((ArticleItem)items.get(i)).detail.location.longitude.equals("")) {
					// Coordinate strings are parsed as decimal degrees and scaled to microdegrees,
					// so "31.2304" becomes 31230400. A string that is not a number makes
					// parseDouble throw a NumberFormatException out of the constructor.
					points[i] = new GeoPoint((int)(1e6 * Double.parseDouble(((ArticleItem)items.get(i)).detail.location.latitude)), (int)(1e6 * Double.parseDouble(((ArticleItem)items.get(i)).detail.location.longitude)));
					// Markers go into the map view's shared list, which MapSetupTask later adds to
					// this overlay with addItem.
					CListMapView.getPoiItems(mapView).add(new OverlayItem(points[i], "", ""));
					located.add(items.get(i));
				}
			}
		}
		items = located;
	}

	@Override
	protected final boolean onTap(int index) {
		// A second tap on the marker that is already selected acts on it; a tap on any other
		// marker selects that one.
		if (CListMapView.getSelectedIndex(mapView) == index) {
		      ArticleItem article = (ArticleItem)items.get(CListMapView.getSelectedIndex(mapView));
		      if ((article.actions != null) && (article.actions.size() > 0)) {
			        ActionItem action = (ActionItem)article.actions.get(0);
			        // The first action flagged isDefault wins; when none is flagged, the first
			        // action in the list is used.
			        for (int i = 0; i < article.actions.size(); i++) {
				          if (((ActionItem)article.actions.get(i)).isDefault) {
					            action = (ActionItem)article.actions.get(i);
					            break;
					          }
				        }

			        if (action != null) {
				          // The selection is cleared before acting, so the next tap on this marker
				          // selects it again instead of repeating the action.
				          CListMapView.setSelectedIndex(mapView, -1);
				          // Action type 16 opens MapCardActivity with the article's location;
				          // every other type goes to MessageHelper.handleAction.
				          if (action.actionType == 16) {
						            Intent intent = new Intent(CListMapView.getActivity(mapView), MapCardActivity.class);
						            intent.putExtra("isExtends", true);
						            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						            Bundle bundle = new Bundle();
						            // The location object travels as a Serializable extra under
						            // mapitem, next to an isExtends extra set to true.
						            bundle.putSerializable("mapitem", article.detail.location);
						            intent.putExtras(bundle);
						            CListMapView.getActivity(mapView).startActivity(intent);
						          } else {
						            MessageHelper.handleAction(CListMapView.getActivity(mapView), action, null);
						          }
					        }
				        }

		    }
		  else
		  {
			  // The index is used in the shared POI item list for the point and in items for the
			  // title, so both lists must stay in the same order.
			  GeoPoint point = ((OverlayItem)CListMapView.getPoiItems(mapView).get(index)).getPoint();
			  MapView mapWidget = CListMapView.getMapView();
			  View popup = CListMapView.getPopupView();
			  // The popup is anchored to the marker's point.
			  MapView.LayoutParams params = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 1);
			  mapWidget.updateViewLayout(popup, params);
			  CListMapView.getPopupView().setVisibility(View.VISIBLE);

			  titleView = (TextView)CListMapView.getPopupView().findViewById(R.id.mapdesc);
			  titleView.setText(((ArticleItem)items.get(index)).detail.location.title);
			  CListMapView.setSelectedIndex(mapView, index);
		  }

		// Returning true reports every marker tap as handled.
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint geoPoint, MapView mapView) {
		    // The popup is hidden before the superclass handles the tap; if that handling reaches
		    // onTap(int), the popup is shown again at the tapped marker.
		    CListMapView.getPopupView().setVisibility(View.GONE);
		    return super.onTap(geoPoint, mapView);
	}

}

package unnamed;

import android.content.Intent;

import cn.zhui.client3543567.MapCardActivity;
import cn.zhui.client3543567.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Google map's markers, one for each located article, centred on the first at zoom 14. A
 * tapped marker is selected (its info window shows), the action button runs its article's action
 * and a touch on the map clears the selection.
 */
public final class MapMarkerHelper implements GoogleMap.OnMarkerClickListener {
	private CListGMapView activity;
	/**
	 * Keys are the markers added; values are the article each one belongs to.
	 */
	private HashMap articles = new HashMap();
	private Marker selected;

	public MapMarkerHelper(CListGMapView activity, GoogleMap map, ArrayList items) {
		this.activity = activity;
		for (int i = 0; i < items.size(); i++) {
			MapItem place = ((ArticleItem) items.get(i)).detail.location;
			// Articles without both coordinates get no marker; a non-numeric coordinate throws
			// NumberFormatException.
			if (!place.latitude.equals("") && !place.longitude.equals("")) {
				LatLng point = new LatLng(Double.parseDouble(place.latitude), Double.parseDouble(place.longitude));
				// Only the first located article moves the camera, at zoom 14.
				if (articles.isEmpty()) {
					map.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 14));
				}
				articles.put(map.addMarker(new MarkerOptions().position(point).title(place.title)), items.get(i));
			}
		}
		map.setOnMarkerClickListener(this);
	}

	public final boolean onMarkerClick(Marker marker) {
		selected = marker;
		// Returning false keeps the map's default: the camera centres on the marker and its info
		// window opens.
		return false;
	}

	/** Runs the selected article's default action (else its first); kind 16 opens its map card. */
	public final void onButtonClick() {
		// Nothing happens with no selection or when the article has no actions.
		if (selected == null || ((ArticleItem) articles.get(selected)).actions.isEmpty()) {
			return;
		}
		ArticleItem article = (ArticleItem) articles.get(selected);
		ActionItem action = (ActionItem) article.actions.get(0);
		// The first action flagged as default wins; otherwise the first action stays.
		for (int i = 0; i < article.actions.size(); i++) {
			if (((ActionItem) article.actions.get(i)).isDefault) {
				action = (ActionItem) article.actions.get(i);
				break;
			}
		}
		// Type 16 opens the map card with this article's place instead of running the action.
		if (action.actionType == 16) {
			activity.startActivity(new Intent(activity, MapCardActivity.class).putExtra("isExtends", true)
					.putExtra("mapitem", article.detail.location));
		} else {
			MessageHelper.handleAction(activity, action, null);
		}
	}

	public final void onMapTouch() {
		if (selected != null) {
			// The info window is closed so the display matches the cleared selection.
			selected.hideInfoWindow();
			selected = null;
		}
	}
}

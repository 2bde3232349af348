/*
 * Map screen activity. It reads the action item's title and a `MapPage` of articles from its
 * intent, adds a `MapView` to the layout's container, and hands the map and the articles to
 * `MapMarkerHelper`. It then wires the map's touch listener and the back, action and location
 * buttons. A `LocationClient` built in `onCreate` is connected in `onStart` and disconnected in
 * `onStop`. The location button's listener reads and flips `myLocationShown` through the static
 * accessors.
 */
package cn.zhui.client3543567.view;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhui.client3543567.R;
import unnamed.ActionItem;
import unnamed.MapActionClickListener;
import unnamed.MapBackClickListener;
import unnamed.MapInfoWindowAdapter;
import unnamed.MapMarkerHelper;
import unnamed.MapPage;
import unnamed.MapTouchListener;
import unnamed.MyLocationButtonListener;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

/**
 * The page's located articles on a Google map, with a back button, an action button for the
 * tapped marker's article and a button that turns the my-location layer on and off.
 */
public class CListGMapView extends Activity {
	/**
	 * Public so helper classes can post work to the activity's thread.
	 */
	public Handler uiHandler = new Handler();
	public MapMarkerHelper mapHelper;
	private GoogleMap map;
	private View locationButton;
	private LocationClient locationClient;
	private boolean myLocationShown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clist_gmap);
		((TextView) findViewById(R.id.gmap_title)).setText(((ActionItem) getIntent().getSerializableExtra("ActionItem")).title);
		MapView mapView = new MapView(this);
		((ViewGroup) findViewById(R.id.gmap_container)).addView(mapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		map = mapView.getMap();
		map.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
		// The markers come from the `articles` of the intent's "MapPage" extra.
		mapHelper = new MapMarkerHelper(this, map, ((MapPage) getIntent().getSerializableExtra("MapPage")).articles);
		mapView.setOnTouchListener(new MapTouchListener(this));
		findViewById(R.id.gmap_back).setOnClickListener(new MapBackClickListener(this));
		findViewById(R.id.gmap_action).setOnClickListener(new MapActionClickListener(this));
		locationButton = findViewById(R.id.gmap_location);
		locationButton.setOnClickListener(new MyLocationButtonListener(this));
		// Only constructed here; it is not connected until `onStart`.
		locationClient = new LocationClient(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		locationClient.connect();
	}

	@Override
	protected void onStop() {
		// Disconnected before `super.onStop`, pairing each connect in `onStart` with one
		// disconnect.
		locationClient.disconnect();
		super.onStop();
	}

	/** Whether the device's location service has a provider on. */
	public static boolean isLocationEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// True when either provider is on. For example, GPS off with network location on still
		// gives true; it is false only when both are off.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static GoogleMap getMap(CListGMapView view) {
		return view.map;
	}

	public static View getLocationButton(CListGMapView view) {
		return view.locationButton;
	}

	public static LocationClient getLocationClient(CListGMapView view) {
		return view.locationClient;
	}

	public static boolean isMyLocationShown(CListGMapView view) {
		return view.myLocationShown;
	}

	public static void setMyLocationShown(CListGMapView view, boolean shown) {
		view.myLocationShown = shown;
	}
}

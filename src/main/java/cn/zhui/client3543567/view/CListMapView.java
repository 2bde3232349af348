/*
 * Builds a Baidu map screen inside this layout and ties it to the hosting activity. setup adds a
 * full-size MapView and a square locate button in the bottom-left corner, registers a location
 * listener with a LocationClient, and replaces five of the activity's lifecycle callbacks with map
 * helpers before running MapSetupTask on the calling thread. The helper classes hold only a
 * reference to this view and read or change its state (overlay, selected index, location data,
 * locating flag) through the static accessors, which take the instance as their argument.
 */
package cn.zhui.client3543567.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.CListMapPauseHelper;
import unnamed.CListMapRestoreHelper;
import unnamed.MapDestroyListener;
import unnamed.MapLocateClickListener;
import unnamed.MapLocationReceiver;
import unnamed.MapPage;
import unnamed.MapPoiOverlay;
import unnamed.MapResumeListener;
import unnamed.MapSaveStateListener;
import unnamed.MapSetupTask;
import unnamed.NetworkUtils;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import java.util.ArrayList;

/**
 * The page's located articles on a Baidu map: a marker for each, a popup for the tapped one, and a
 * button that starts and stops locating. The map follows its activity's pause, resume, save,
 * restore and destroy through the callbacks that it gives the activity.
 */
public class CListMapView extends RelativeLayout {
	/**
	 * Static, so every instance shares it; each setup replaces it with a new MapView, and
	 * prepareLocation and getMapView always work on the most recent one.
	 */
	private static MapView mapView;
	/**
	 * Static and never set here; it stays null until setPopupView is called.
	 */
	private static View popupView;
	private BaseActivity activity;
	private MapPage pageData;
	private Handler handler = new Handler();
	private MapController mapController;
	private MapPoiOverlay poiOverlay;
	private ArrayList poiItems = new ArrayList();
	/**
	 * Starts at -1, which no list position takes, and changes only through setSelectedIndex.
	 */
	private int selectedIndex = -1;
	private LocationClient locationClient;
	/**
	 * Made once per view, so every caller of getLocationData gets this same object.
	 */
	private LocationData locationData = new LocationData();
	private MyLocationOverlay locationOverlay;
	private boolean locating;
	private ImageView locateButton;

	public CListMapView(Context context) {
		super(context);
	}

	/**
	 * The order matters: the MapView must exist before its controller and the MyLocationOverlay
	 * are taken from it, and all callbacks are installed before MapSetupTask runs.
	 */
	public void setup(BaseActivity activity, MapPage page) {
		this.activity = activity;
		pageData = page;
		mapView = new MapView(activity);
		addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mapController = mapView.getController();
		locateButton = new ImageView(activity);
		locateButton.setBackgroundResource(R.drawable.software_leyer_toolbar_button_location);
		locateButton.setOnClickListener(new MapLocateClickListener(this));
		// The side of the button in pixels comes from 48 passed to dipToPx; the left and bottom
		// margins are a quarter of it, so a 96-pixel side gives 24-pixel margins.
		int size = NetworkUtils.dipToPx(activity, 48);
		LayoutParams params = new LayoutParams(size, size);
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.setMargins(size / 4, 0, 0, size / 4);
		addView(locateButton, params);
		locationClient = new LocationClient(activity);
		// The listener is registered once here; starting and stopping the client is left to the
		// helpers that read it through getLocationClient.
		locationClient.registerLocationListener(new MapLocationReceiver(this));
		// The overlay is created here but goes onto the map only when prepareLocation is called.
		locationOverlay = new MyLocationOverlay(mapView);
		// Each assignment replaces whatever callback the activity already held for that event.
		activity.refreshCallback = new MapResumeListener(this);
		activity.pauseHelper = new CListMapPauseHelper(this);
		activity.saveStateCallback = new MapSaveStateListener(this);
		activity.restoreHelper = new CListMapRestoreHelper(this);
		activity.destroyCallback = new MapDestroyListener(this);
		// Run now, not posted, so that a state restored after onCreate is not overwritten.
		new MapSetupTask(this).run();
	}

	/** Puts the location overlay on the map, once. */
	public static void prepareLocation(CListMapView view) {
		// The contains check stops repeated calls from adding the same overlay a second time.
		if (!mapView.getOverlays().contains(view.locationOverlay)) {
			mapView.getOverlays().add(view.locationOverlay);
		}
	}

	public static MapView getMapView() {
		return mapView;
	}

	public static View getPopupView() {
		return popupView;
	}

	public static void setPopupView(View view) {
		popupView = view;
	}

	public static BaseActivity getActivity(CListMapView view) {
		return view.activity;
	}

	public static MapPage getPageData(CListMapView view) {
		return view.pageData;
	}

	public static Handler getHandler(CListMapView view) {
		return view.handler;
	}

	public static MapController getMapController(CListMapView view) {
		return view.mapController;
	}

	public static MapPoiOverlay getPoiOverlay(CListMapView view) {
		return view.poiOverlay;
	}

	public static void setPoiOverlay(CListMapView view, MapPoiOverlay overlay) {
		view.poiOverlay = overlay;
	}

	public static ArrayList getPoiItems(CListMapView view) {
		return view.poiItems;
	}

	public static int getSelectedIndex(CListMapView view) {
		return view.selectedIndex;
	}

	public static void setSelectedIndex(CListMapView view, int index) {
		view.selectedIndex = index;
	}

	public static LocationClient getLocationClient(CListMapView view) {
		return view.locationClient;
	}

	public static LocationData getLocationData(CListMapView view) {
		return view.locationData;
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView view) {
		return view.locationOverlay;
	}

	public static boolean isLocating(CListMapView view) {
		return view.locating;
	}

	public static void setLocating(CListMapView view, boolean locating) {
		view.locating = locating;
	}

	public static ImageView getLocateButton(CListMapView view) {
		return view.locateButton;
	}
}

/*
 * Robolectric tests of the shop map screens reached from the home menu, one built on a Baidu
 * MapView and one on GoogleMap, plus the MapCardActivity they open. Each test taps a home row,
 * launches the Intent it produced and waits for the map to be laid out, then taps at pixel points
 * taken from the map centre and EAST. Locations are planted on the shadow LocationManager before a
 * locate button is pressed. The main looper is idled after taps so posted work has run before the
 * asserts, and @After brings the server back up.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.android.gms.maps.GoogleMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client3543567.view.CListGMapView;
import cn.zhui.client3543567.view.CListMapView;
import stub.StubServer;
import unnamed.ActionItem;
import unnamed.MapItem;
import unnamed.MessageHelper;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
	/** Pixels between the two shops (0.01 degrees of longitude) at zoom 14: a 256-pixel world at zoom 0. */
	private static final float EAST = (float) (0.01 * 256 * (1 << 14) / 360);

	@After
	public void serverUp() {
		StubServer.down = false;
	}

	/** Clicks the home row and returns the Intent that the app sends for it. */
	private static Intent clickRow(main home, String title) {
		AppRunner.menuRow(home, title).performClick();
		// A one-slot array, because the lambda may capture only effectively final locals; it
		// carries the Intent out of the poll.
		Intent[] next = new Intent[1];
		// Polls until the home screen has started something.
		AppRunner.waitFor("the map", () -> (next[0] = AppRunner.nextStarted(home)) != null);
		return next[0];
	}

	private static MapView baiduMap(BaseActivity activity) {
		// A width above 0 means the map has been laid out, which the pixel taps rely on.
		AppRunner.waitFor("the map's layout", () -> CListMapView.getMapView().getWidth() > 0);
		return CListMapView.getMapView();
	}

	private static void tap(View view, float x, float y) {
		// A down and an up at the same point, both with down time 0, make one tap.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		// Idling runs anything the tap posted to the main thread before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void setFix(Context context, double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		// Sets the GPS provider's last known location on the shadow manager; callers do this
		// before pressing a locate button.
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	private static String alertMessage() {
		// ProgressDialog is a subclass of AlertDialog, so a showing loading dialog is skipped and
		// the wait goes on to the message alert.
		AppRunner.waitFor("the alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void mapShowsMarkersAndTapsShowPopupThenRunAction() {
		BaseActivity activity = AppRunner.launch(clickRow(AppRunner.startApp(), "门店地图"));
		CListMapView view = (CListMapView) activity.contentLayout.getChildAt(0);
		MapView map = baiduMap(activity);
		assertEquals(2, CListMapView.getPoiItems(view).size());
		// 39915000 millionths of a degree is latitude 39.915, and 116404000 is longitude 116.404.
		assertEquals(39915000, map.center.getLatitudeE6());
		assertEquals(116404000, map.center.getLongitudeE6());
		assertEquals(14, map.zoom);
		float x = map.getWidth() / 2f;
		// A point 10 pixels above the centre hits the first shop's marker, as the popup that
		// follows shows.
		float y = map.getHeight() / 2f - 10;
		View popup = CListMapView.getPopupView();
		tap(map, x, y);
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertEquals("王府井店", ((TextView) popup.findViewById(R.id.mapdesc)).getText().toString());
		// A tap in the corner, away from both markers, hides the popup.
		tap(map, 5, 5);
		assertEquals(View.GONE, popup.getVisibility());
		tap(map, x + EAST, y);
		assertEquals("西单店", ((TextView) popup.findViewById(R.id.mapdesc)).getText().toString());
		// A second tap on the marker whose popup is showing opens MapCardActivity, with that shop
		// as the mapitem extra.
		tap(map, x + EAST, y);
		Intent card = AppRunner.nextStarted(activity);
		assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("西单店", ((MapItem) card.getSerializableExtra("mapitem")).title);
	}

	@Test
	public void locateButtonStartsAndStopsLocatingAndMovesToTheFix() {
		BaseActivity activity = AppRunner.launch(clickRow(AppRunner.startApp(), "门店地图"));
		CListMapView view = (CListMapView) activity.contentLayout.getChildAt(0);
		MapView map = baiduMap(activity);
		setFix(activity, 39.92, 116.41);
		View button = CListMapView.getLocateButton(view);
		button.performClick();
		// The location was planted before the click, so the first result carries latitude 39.92,
		// and the map centres there.
		AppRunner.waitFor("the fix", () -> CListMapView.getLocationData(view).latitude == 39.92);
		assertTrue(CListMapView.getLocationClient(view).isStarted());
		assertEquals(39.92, map.center.getLatitudeE6() / 1e6, 1e-5);
		assertEquals(116.41, map.center.getLongitudeE6() / 1e6, 1e-5);
		// The button shows the green drawable while locating and switches back once locating
		// stops.
		assertEquals(R.drawable.software_leyer_toolbar_button_location_green, shadowOf(button.getBackground()).getCreatedFromResId());
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(CListMapView.isLocating(view));
		assertFalse(CListMapView.getLocationClient(view).isStarted());
		assertEquals(R.drawable.software_leyer_toolbar_button_location, shadowOf(button.getBackground()).getCreatedFromResId());
	}

	@Test
	public void mapFollowsPauseResumeSaveRestoreAndDestroy() {
		Intent intent = clickRow(AppRunner.startApp(), "门店地图");
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
		CListMapView view = (CListMapView) controller.get().contentLayout.getChildAt(0);
		MapView map = baiduMap(controller.get());
		controller.pause();
		// Pausing and resuming the activity reach the map view.
		assertTrue(map.paused);
		controller.resume();
		assertFalse(map.paused);
		setFix(controller.get(), 39.92, 116.41);
		CListMapView.getLocateButton(view).performClick();
		AppRunner.waitFor("the fix", () -> CListMapView.getLocationData(view).latitude == 39.92);
		Bundle state = new Bundle();
		// State is saved after the map moved, then the activity is torn down; destroy reaches the
		// map and stops the location client.
		controller.saveInstanceState(state).pause().stop().destroy();
		assertTrue(map.destroyed);
		assertFalse(CListMapView.getLocationClient(view).isStarted());
		// A new activity set up from the saved Bundle centres on 39.92, the located point, not on
		// the first shop's 39.915.
		Robolectric.buildActivity(BaseActivity.class, intent).setup(state);
		assertEquals(39.92, CListMapView.getMapView().center.getLatitudeE6() / 1e6, 1e-5);
	}

	@Test
	public void mapCardShowsThePlaceAndDials() {
		BaseActivity activity = AppRunner.launch(clickRow(AppRunner.startApp(), "门店地图"));
		MapView map = baiduMap(activity);
		// The first tap shows the popup and the second, on the same marker, starts the card that
		// follow returns.
		tap(map, map.getWidth() / 2f, map.getHeight() / 2f - 10);
		tap(map, map.getWidth() / 2f, map.getHeight() / 2f - 10);
		MapCardActivity card = AppRunner.follow(activity);
		// The card's fields fill in after setup, so the test waits for the title first.
		AppRunner.waitFor("the card", () -> MapCardActivity.getTitleText(card).getText().length() > 0);
		assertEquals("王府井店", MapCardActivity.getTitleText(card).getText().toString());
		assertEquals("王府井店", card.getTitle().toString());
		assertEquals("营业时间 9:00-22:00", MapCardActivity.getContentText(card).getText().toString());
		assertEquals("北京市东城区王府井大街1号", MapCardActivity.getAddressText(card).getText().toString());
		assertTrue(MapCardActivity.getImageView(card).getDrawable() != null);
		// Tapping the phone row starts ACTION_DIAL with a tel: URI holding the shop's number.
		MapCardActivity.getPhoneLayout(card).performClick();
		Intent dial = AppRunner.nextStarted(card);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-65250001", dial.getDataString());
	}

	@Test
	public void googleMapShowsInfoWindowsAndRunsTheActionButton() {
		CListGMapView activity = AppRunner.launch(clickRow(AppRunner.startApp(), "门店地图（Google）"));
		GoogleMap map = CListGMapView.getMap(activity);
		View mapView = ((ViewGroup) activity.findViewById(R.id.gmap_container)).getChildAt(0);
		AppRunner.waitFor("the map's layout", () -> mapView.getWidth() > 0);
		assertEquals(39.915, map.cameraTarget.latitude, 1e-9);
		assertEquals(14, map.cameraZoom, 0);
		float x = mapView.getWidth() / 2f;
		// A point 12 pixels above the centre hits the first marker on this map.
		float y = mapView.getHeight() / 2f - 12;
		tap(mapView, x, y);
		assertEquals("王府井店", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		tap(mapView, 5, 5);
		// Tapping away from the markers removes the info window from the layout, so its title view
		// is gone.
		assertNull(activity.findViewById(R.id.title_text));
		activity.findViewById(R.id.gmap_action).performClick();
		// With no marker selected, the action button starts nothing.
		assertNull(AppRunner.nextStarted(activity));
		tap(mapView, x + EAST, y);
		assertEquals("西单店", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		activity.findViewById(R.id.gmap_action).performClick();
		assertEquals("西单店", ((MapItem) AppRunner.nextStarted(activity).getSerializableExtra("mapitem")).title);
		activity.findViewById(R.id.gmap_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void myLocationTogglesAndOpensSettingsWhenLocationIsOff() {
		CListGMapView activity = AppRunner.launch(clickRow(AppRunner.startApp(), "门店地图（Google）"));
		GoogleMap map = CListGMapView.getMap(activity);
		View button = activity.findViewById(R.id.gmap_location);
		setFix(activity, 39.92, 116.41);
		// Turning my location on moves the camera to the planted location and sets the on
		// drawable.
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(map.myLocationEnabled);
		assertEquals(39.92, map.cameraTarget.latitude, 1e-9);
		assertEquals(R.drawable.location_button_on, shadowOf(button.getBackground()).getCreatedFromResId());
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(map.myLocationEnabled);
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		// With both GPS and network providers disabled, turning it on again opens the location
		// source settings instead.
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", AppRunner.nextStarted(activity).getAction());
	}

	@Test
	public void myLocationWithoutAFixYetKeepsTheCamera() {
		CListGMapView activity = AppRunner.launch(clickRow(AppRunner.startApp(), "门店地图（Google）"));
		activity.findViewById(R.id.gmap_location).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Without a known location the layer is still turned on, but the camera stays at 39.915.
		assertTrue(CListGMapView.getMap(activity).myLocationEnabled);
		assertEquals(39.915, CListGMapView.getMap(activity).cameraTarget.latitude, 1e-9);
	}

	@Test
	public void failedStatusAndNetworkErrorShowTheirMessages() {
		main home = AppRunner.startApp();
		ActionItem item = new ActionItem();
		item.actionType = 9001;
		item.actionParam = "zoo";
		ShadowAlertDialog.reset();
		// Type 9001 with param zoo gives an alert whose message names the unknown place.
		MessageHelper.handleAction(home, item, null);
		assertEquals("没有“zoo”的地点", alertMessage());
		StubServer.down = true;
		item.actionParam = "shop";
		// Reset so that alertMessage waits for this call's alert and not the earlier one.
		ShadowAlertDialog.reset();
		MessageHelper.handleAction(home, item, null);
		assertEquals(home.getString(R.string.load_failed_network), alertMessage());
		// The network failure starts no screen from home.
		assertNull(AppRunner.nextStarted(home));
	}
}

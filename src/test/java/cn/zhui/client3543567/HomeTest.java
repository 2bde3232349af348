/*
 * Robolectric tests for how main starts up. They cover registration of a user for a new device and
 * its retry after a refusal or a network failure, and a location reading that is added to
 * requests. They also cover the notice dialog, the cart badge, the timed home icon, web mode and
 * the map-key toast. Tests edit the server's AppData (template, mode and notice URL), and restore
 * puts those fields back after each test. login() reads the login preferences, where registration
 * stores the login string and the user's name and password.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stub.AccountApi;
import stub.CoreApi;
import stub.StubServer;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private JSONObject appData() throws Exception {
		return AppRunner.server().data.getJSONObject("AppData");
	}

	@After
	public void restore() throws Exception {
		// Resets TemplateID, the mode type and URL, and the notice URL, which are the AppData
		// fields that tests in this class change.
		appData().put("TemplateID", 1);
		appData().getJSONObject("Mode").put("Type", 0).put("Url", "");
		appData().getJSONObject("Notice").put("Url", "http://127.0.0.1:18080/images/notice.png");
	}

	private static SharedPreferences login() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
	}

	@Test
	public void newDeviceRegistersAUserAndSendsItsLoginString() {
		AppRunner.server();
		// Starting the app on a fresh device registers exactly one new user.
		int users = AccountApi.users.size();
		main home = AppRunner.startApp();
		assertEquals(users + 1, AccountApi.users.size());
		// The stored login string maps to the stored name in the stub's logins, and the stored
		// password matches the stub's record for that user.
		String loginStr = login().getString("loginstr", "");
		String name = AccountApi.logins.get(loginStr);
		assertEquals(name, login().getString("username", ""));
		assertEquals(AccountApi.users.get(name), login().getString("password", ""));
		assertTrue(main.registered);
		assertEquals(loginStr, UrlConfig.loginString);
		// After registration the login string is part of every common parameter set.
		assertTrue(UrlConfig.getCommonParams(home).contains("LoginStr=" + loginStr));
	}

	@Test
	public void refusedRegistrationTriesAgain() {
		// One refusal is allowed. The counter is used up to 0, the retry succeeds and the home
		// data loads.
		CoreApi.refuseRegistrations = 1;
		main home = AppRunner.startApp();
		assertEquals(0, CoreApi.refuseRegistrations);
		assertTrue(AccountApi.logins.containsKey(login().getString("loginstr", "")));
		assertNotNull(main.getData(home));
	}

	@Test
	public void registrationFailedOnTheNetworkTriesAgain() throws Exception {
		AppRunner.server();
		StubServer.down = true;
		// The app starts while the server is down. The sleep gives the first attempt time to fail
		// before the looper runs its retry, and the server is back up before the wait.
		AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), main.class));
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		StubServer.down = false;
		AppRunner.waitFor("the registration", () -> main.registered);
		assertTrue(AccountApi.logins.containsKey(login().getString("loginstr", "")));
	}

	@Test
	public void aFixBeforeTheDataStartsTheLoadAndGoesWithRequests() {
		AppRunner.server();
		// Registration is refused for as long as this value stays at MAX_VALUE, so registration
		// cannot start the data load. The location reading is then the only thing that starts it.
		CoreApi.refuseRegistrations = Integer.MAX_VALUE;
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		main home = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), main.class));
		assertFalse(main.isLoading(home));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.25);
		fix.setLongitude(121.5);
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
		// The reading becomes locationParam in the form latitude,longitude, here 31.25,121.5.
		// Common parameters carry it URL-encoded, with the comma as %2C.
		shadowOf(main.getLocationManager(home)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isLoading(home));
		assertEquals("31.25,121.5", UrlConfig.locationParam);
		assertTrue(UrlConfig.getCommonParams(home).contains("Location=31.25%2C121.5"));
		// Allowing registrations again lets the load that the reading started finish.
		CoreApi.refuseRegistrations = 0;
		AppRunner.waitFor("the home screen's data", () -> main.getData(home) != null);
	}

	@Test
	public void noticeShowsOnceAndOpensItsUrl() {
		AppRunner.registerUser();
		main home = AppRunner.startApp();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版本已发布，欢迎更新。", shadowOf(notice).getMessage().toString());
		// Accepting the notice stores its ID and the check date and opens the notice URL.
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", main.getSettingsStore(home).getString("NotifyLastID", ""));
		assertEquals("2026-12-01", main.getSettingsStore(home).getString("NotifyLastCheckDate", ""));
		assertEquals("http://127.0.0.1:18080/images/notice.png", AppRunner.nextStarted(home).getDataString());
		// With the ID and date stored, a second start shows no notice.
		ShadowAlertDialog.reset();
		AppRunner.startApp();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noticeWithoutUrlOffersKnowAndIgnore() throws Exception {
		appData().getJSONObject("Notice").put("Url", "");
		AppRunner.registerUser();
		main home = AppRunner.startApp();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		// A notice without a URL shows the know button as its positive choice.
		assertEquals(home.getString(R.string.dialog_know), notice.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Ignoring it closes the dialog without storing the notice ID.
		notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(notice.isShowing());
		assertEquals("", main.getSettingsStore(home).getString("NotifyLastID", ""));
	}

	@Test
	public void cartBadgeShowsTheCountAndHidesWhenEmpty() throws Exception {
		// Template 26 gives a menu with a cart row.
		appData().put("TemplateID", 26);
		String loginStr = AppRunner.registerUser();
		// Two cart lines with quantities 2 and 1 add up to a cart count of 3, which the badge
		// shows.
		CoreApi.carts.put(loginStr, new JSONArray().put(new JSONObject().put("Quantity", 2)).put(new JSONObject().put("Quantity", 1)));
		main home = AppRunner.startApp();
		AppRunner.waitFor("the cart count", () -> MyApplication.cartCount == 3);
		TextView badge = (TextView) AppRunner.menuRow(home, "购物车").findViewById(R.id.flagsText);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("3", badge.getText().toString());
		// After the cart is emptied, coming back recounts it to 0 and hides the badge.
		CoreApi.carts.put(loginStr, new JSONArray());
		AppRunner.comeBack(home);
		AppRunner.waitFor("the empty cart", () -> MyApplication.cartCount == 0);
		badge = (TextView) AppRunner.menuRow(home, "购物车").findViewById(R.id.flagsText);
		assertEquals(View.GONE, badge.getVisibility());
	}

	@Test
	public void cartCountOfAnUnknownUserShowsTheServersMessage() throws Exception {
		appData().put("TemplateID", 26);
		AppRunner.registerUser();
		main home = AppRunner.startApp();
		// An unknown login string makes the cart-count request return the server's login-required
		// message, which is shown in a dialog.
		UrlConfig.loginString = "unknown";
		AppRunner.comeBack(home);
		AppRunner.waitFor("the message", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "请先登录".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}

	@Test
	public void homeIconShowsRunsItsActionAndHides() {
		AppRunner.registerUser();
		main home = AppRunner.startApp();
		View adView = main.getAdView(home);
		AppRunner.waitFor("the icon", () -> adView.getVisibility() == View.VISIBLE);
		ImageView icon = (ImageView) home.findViewById(R.id.iconView);
		assertNotNull(icon.getDrawable());
		// The icon is cached in a file whose name holds a hash of its URL.
		assertTrue(home.getFileStreamPath("ZHUI_ICONCACHE_" + unnamed.NetworkUtils.hash("http://127.0.0.1:18080/images/home_icon.png") + ".png").exists());
		// Clicking the icon hides it and runs its action, which starts a screen with the
		// ShopHomeIndex extra.
		icon.performClick();
		assertEquals(View.GONE, adView.getVisibility());
		AppRunner.waitFor("the icon's shop", () -> {
			Intent next = AppRunner.nextStarted(home);
			return next != null && next.hasExtra("ShopHomeIndex");
		});
		main again = AppRunner.startApp();
		View secondAd = main.getAdView(again);
		AppRunner.waitFor("the icon", () -> secondAd.getVisibility() == View.VISIBLE);
		// Running the looper for the icon's showDuration in milliseconds hides the icon again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(main.getData(again).icon.showDuration));
		assertEquals(View.GONE, secondAd.getVisibility());
	}

	@Test
	public void webModeShowsThePageAndRunsItsLinks() throws Exception {
		appData().getJSONObject("Mode").put("Type", 1).put("Url", "http://127.0.0.1:18080/app/Home.html");
		AppRunner.registerUser();
		main home = AppRunner.startApp();
		android.webkit.WebView web = (android.webkit.WebView) home.findViewById(R.id.webView);
		// In web mode the home screen loads Mode.Url and shows the progress layout until
		// onPageFinished.
		assertEquals("http://127.0.0.1:18080/app/Home.html", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, home.findViewById(R.id.progressLayout).getVisibility());
		android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageFinished(web, "http://127.0.0.1:18080/app/Home.html");
		assertEquals(View.GONE, home.findViewById(R.id.progressLayout).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.listViewSrcollLayout).getVisibility());
		ShadowAlertDialog.reset();
		// An actiongroup: link is intercepted and opens an inner item. A plain http link returns
		// false, so the WebView loads it itself.
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:1"));
		assertTrue(AppRunner.nextStarted(home).hasExtra("InnerItem"));
		assertFalse(client.shouldOverrideUrlLoading(web, "http://www.example.com/"));
		ShadowAlertDialog.reset();
		// A download asks first. The negative button starts nothing, and the positive button opens
		// the file's URL.
		shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:18080/images/file.apk", "", "", "", 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, AppRunner.nextStarted(home));
		shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:18080/images/file.apk", "", "", "", 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://127.0.0.1:18080/images/file.apk", AppRunner.nextStarted(home).getDataString());
		// An action: link carries an index into actionItems, so the coupon item's index opens
		// MyCouponActivity.
		assertTrue(client.shouldOverrideUrlLoading(web, "action:" + main.getData(home).actionItems.indexOf(AppRunner.item(home, "我的优惠券"))));
		assertEquals(MyCouponActivity.class.getName(), AppRunner.nextStarted(home).getComponent().getClassName());
	}

	@Test
	public void mapKeyRefusalShowsItsToastAndClearsMapReady() {
		// When the map key is refused, mapReady stays false and the latest toast shows the map
		// network error text.
		assertFalse(MyApplication.instance.mapReady);
		assertEquals(MyApplication.instance.getString(R.string.map_network_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Checks the nearby-shops screens: the paged shop list, the category and text filters, the shop
 * detail page with its web view hooks, and the messages shown with no location fix, no server or
 * no network. start() registers a user and opens the app with the network location provider on,
 * can simulate a fix, then waits for the startup alert and clears the dialog records, so later
 * checks only see dialogs the test itself causes. Views inside WeShopAroundView and
 * WeShopAroundDetailView are reached through their static getters. Tests that take the server down
 * or replace a route rely on @After to bring it up and register the shop routes again.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3543567.view.WeShopAroundDetailView;
import cn.zhui.client3543567.view.WeShopAroundView;
import stub.AroundApi;
import stub.StubServer;
import unnamed.ActionItem;
import unnamed.MessageHelper;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class AroundTest {
	@Before
	public void noFixYet() {
		// Clears any location parameter left by an earlier test, so no request starts out with an
		// old position.
		UrlConfig.locationParam = "";
	}

	@After
	public void restore() throws Exception {
		StubServer.down = false;
		AroundApi.register(AppRunner.server());
	}

	/** Starts the app; with a fix, the phone then reports it near Wangfujing. */
	private static main start(boolean fix) {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The network provider is enabled before the app starts, so the app's location requests go
		// to a provider that is on.
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		AppRunner.registerUser();
		main home = AppRunner.startApp();
		if (fix) {
			Location here = new Location(LocationManager.NETWORK_PROVIDER);
			here.setLatitude(39.915);
			here.setLongitude(116.404);
			here.setTime(System.currentTimeMillis());
			here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
			// The fix goes through the app's own LocationManager and carries current wall-clock
			// and elapsed times.
			shadowOf(main.getLocationManager(home)).simulateLocation(here);
		}
		// The first alert after start-up is the notice; waiting for it and then resetting both
		// records keeps it out of later message counts.
		AppRunner.waitFor("the notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.reset();
		ShadowDialog.reset();
		return home;
	}

	private static WeShopAroundView open() {
		main home = start(true);
		AppRunner.menuRow(home, "附近商家").performClick();
		return (WeShopAroundView) ((BaseActivity) AppRunner.follow(home)).contentLayout.getChildAt(0);
	}

	private static List<String> names(WeShopAroundView view) {
		ListView list = WeShopAroundView.getShopList(view);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(text(list.getAdapter().getView(i, null, list), R.id.shop_detail));
		}
		return names;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The messages of the alerts shown since the last reset, once there are this many. */
	private static List<String> messages(int count) {
		List<String> messages = new ArrayList<String>();
		// The list is rebuilt on every poll because the shown-dialog list keeps growing while the
		// wait idles the looper.
		AppRunner.waitFor(count + " messages", () -> {
			messages.clear();
			for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog instanceof AlertDialog) {
					messages.add(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
				}
			}
			return messages.size() >= count;
		});
		// Resetting after reading makes the next messages() call count from zero again.
		ShadowAlertDialog.reset();
		ShadowDialog.reset();
		return messages;
	}

	@Test
	public void nearestShopsShowTenAPageAndMoreAtTheEnd() {
		WeShopAroundView view = open();
		ListView list = WeShopAroundView.getShopList(view);
		assertEquals(10, list.getAdapter().getCount());
		// The first page shows 10 rows while the toast reports all 12 shops.
		assertEquals("附近共有12家商家", ShadowToast.getTextOfLatestToast());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("王府井烤鸭店", text(first, R.id.shop_detail));
		assertEquals("营业时间: 10:00-22:00", text(first, R.id.shop_hours));
		assertEquals("597m", text(first, R.id.shop_distance));
		assertEquals("折", text(first, R.id.shop_title));
		assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.shop_title).getVisibility());
		// Row 1 hides its badge with INVISIBLE; binding row 0 into row 1's view must make the
		// badge VISIBLE again, so a reused row cannot keep its old visibility.
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list).findViewById(R.id.shop_title).getVisibility());
		// A shop without opening hours shows 暂无 in place of a time range.
		assertEquals("营业时间: 暂无", text(list.getAdapter().getView(names(view).indexOf("南锣书店"), null, list), R.id.shop_hours));
		// Selecting row 9 and then measuring and laying the list out at 480 by 600 puts its last
		// row on screen, which is expected to trigger the next page.
		list.setSelection(9);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 600);
		// Page 2 adds the remaining 2 shops to the first 10, giving 12, and loading must have
		// ended.
		AppRunner.waitFor("page 2", () -> list.getAdapter().getCount() == 12 && !WeShopAroundView.isLoading(view));
		assertEquals(2, WeShopAroundView.getPage(view));
		assertEquals("西直门数码城", names(view).get(11));
	}

	@Test
	public void aCategoryReloadsPageOneWithItsShopsOnly() {
		WeShopAroundView view = open();
		WeShopAroundView.getCategoryText(view).performClick();
		ListView categories = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("美食", text(categories.getAdapter().getView(1, null, categories), R.id.category_name));
		// Position 1 is the 美食 category; choosing it must close the dialog and reload page one
		// with only its 5 shops.
		categories.performItemClick(null, 1, 1);
		assertFalse(WeShopAroundView.getCategoryDialog().isShowing());
		AppRunner.waitFor("the category's shops", () -> WeShopAroundView.getShopList(view).getAdapter().getCount() == 5);
		assertEquals("[王府井烤鸭店, 前门涮肉, 崇文门面馆, 簋街小龙虾, 鼓楼饺子馆]", names(view).toString());
		assertEquals("美食", WeShopAroundView.getCategoryText(view).getText().toString());
	}

	@Test
	public void aSearchShowsTheMatchesAndAnEmptyBoxAllAgain() {
		WeShopAroundView view = open();
		TextView input = WeShopAroundView.getSearchInput(view);
		input.performClick();
		// Clicking into the box hides the search icon.
		assertEquals(View.GONE, WeShopAroundView.getSearchIcon(view).getVisibility());
		input.setText("西单");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppRunner.waitFor("the match", () -> names(view).equals(java.util.Arrays.asList("西单购物中心")) && !WeShopAroundView.isLoading(view));
		input.setText("火星");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A search with no match must empty the adapter too, so rows from the last search do not
		// stay on screen.
		AppRunner.waitFor("no match", () -> WeShopAroundView.getShopResult(view).shops.isEmpty()
				&& WeShopAroundView.getShopList(view).getAdapter().getCount() == 0 && !WeShopAroundView.isLoading(view));
		input.setText("");
		// Clearing the box reloads all shops without a search action; at least 10 rows means page
		// one is back.
		AppRunner.waitFor("all shops", () -> WeShopAroundView.getShopList(view).getAdapter().getCount() >= 10);
	}

	@Test
	public void aTwiceClearedBoxAPageWithoutPagingAndAFailedLoadEachEndTheLoad() throws Exception {
		WeShopAroundView view = open();
		TextView input = WeShopAroundView.getSearchInput(view);
		input.setText("a");
		input.setText("");
		input.setText("");
		// The one-second margin gives the two clears time to start their loads before the loading
		// flag is read.
		long later = System.currentTimeMillis() + 1000;
		AppRunner.waitFor("both clears", () -> System.currentTimeMillis() > later && !WeShopAroundView.isLoading(view));
		// After the two clears the list again holds page one's 10 shops.
		assertEquals(10, WeShopAroundView.getShopList(view).getAdapter().getCount());
		// This reply has no shop list, only a Feedback text, which the screen shows as a toast.
		AppRunner.server().route("/weshop/shoploc/wsloclist.json", p -> StubServer.reply(true, "").put("Feedback", "没有分页"));
		input.setText("西单");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppRunner.waitFor("the page", () -> "没有分页".equals(ShadowToast.getTextOfLatestToast()) && !WeShopAroundView.isLoading(view));
		StubServer.down = true;
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// With the server down the search ends with exactly one timeout alert, and the loading
		// flag is cleared as well.
		assertEquals("[" + view.getContext().getString(R.string.tip_network_timeout) + "]", messages(1).toString());
		assertFalse(WeShopAroundView.isLoading(view));
	}

	@Test
	public void aShopsDetailShowsItsFieldsPageAndDials() {
		WeShopAroundView view = open();
		ListView list = WeShopAroundView.getShopList(view);
		list.performItemClick(null, 0, 0);
		// The detail activity is started from the list view's activity, so that is the one to
		// follow.
		BaseActivity activity = AppRunner.follow(WeShopAroundView.getActivity(view));
		WeShopAroundDetailView detail = (WeShopAroundDetailView) activity.contentLayout.getChildAt(0);
		// The shop's fields arrive after a server call, so the test waits for a title before
		// reading them.
		AppRunner.waitFor("the shop", () -> WeShopAroundDetailView.getTitleView(detail).getText().length() > 0);
		assertEquals("王府井烤鸭店", activity.getTitle().toString());
		assertEquals("营业时间: 10:00-22:00", WeShopAroundDetailView.getHoursView(detail).getText().toString());
		assertEquals("北京市东城区王府井大街88号", WeShopAroundDetailView.getAddressView(detail).getText().toString());
		assertEquals("百年老字号，现烤现片。", WeShopAroundDetailView.getSummaryView(detail).getText().toString());
		assertEquals("本周烤鸭八折", WeShopAroundDetailView.getNoticeView(detail).getText().toString());
		assertEquals("折", WeShopAroundDetailView.getBadgeView(detail).getText().toString());
		WebView web = WeShopAroundDetailView.getDetailWebView(detail);
		// The first shop's page loads with locId=1 from the local server.
		assertEquals("http://127.0.0.1:18080/weshop/shoploc/wslocpage.html?locId=1", shadowOf(web).getLastLoadedUrl());
		WeShopAroundDetailView.getPhoneView(detail).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// Tapping the phone number opens the dialer with the number, not a direct call.
		assertEquals("tel:010-65250088", dial.getDataString());
		// An ordinary http link stays in the web view, while an actiongroup link is taken over and
		// starts a screen carrying an InnerItem extra.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:18080/images/a.png"));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:1"));
		assertTrue(AppRunner.nextStarted(activity).hasExtra("InnerItem"));
		String ad = "http://redirect.simba.taobao.com/rd?p=1";
		android.content.pm.ResolveInfo taobao = new android.content.pm.ResolveInfo();
		taobao.activityInfo = new android.content.pm.ActivityInfo();
		taobao.activityInfo.packageName = "com.taobao.taobao";
		// Registering a handler package for this link's VIEW intent makes the app send the link to
		// that package instead of loading it.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(ad)), taobao);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ad));
		assertEquals("com.taobao.taobao", AppRunner.nextStarted(activity).getPackage());
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "无法连接", "http://x");
		// A load error shows as a toast with 出错了 before the error's description.
		AppRunner.waitFor("the error toast", () -> "出错了: 无法连接".equals(ShadowToast.getTextOfLatestToast()));
		android.webkit.JsResult alert = new android.webkit.JsResult(null);
		shadowOf(web).getWebChromeClient().onJsAlert(web, "", "已收藏", alert);
		assertEquals("已收藏", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		// A page's JavaScript alert shows as an app dialog, and its JsResult is cancelled.
		assertTrue(shadowOf(alert).wasCancelled());
		MyApplication.currentContext = activity;
		shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:18080/images/menu.pdf", "", "", "", 1);
		// A download first asks for confirmation; only the positive button starts it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent[] viewer = new Intent[1];
		AppRunner.waitFor("the download", () -> (viewer[0] = AppRunner.nextStarted(activity)) != null);
		// Once downloaded, the file is opened with an intent whose data is the download URL.
		assertEquals("http://127.0.0.1:18080/images/menu.pdf", viewer[0].getDataString());
	}

	@Test
	public void noFixATimeoutAnUnknownShopAndNoNetworkShowTheirMessages() {
		main home = start(false);
		AppRunner.menuRow(home, "附近商家").performClick();
		// With no fix, opening the screen shows only the location message.
		assertEquals("[无法获取您的位置，请开启定位后重试]", messages(1).toString());
		StubServer.down = true;
		AppRunner.menuRow(home, "附近商家").performClick();
		// With a fix missing and the server down, the timeout message is shown.
		assertEquals("[" + home.getString(R.string.tip_network_timeout) + "]", messages(1).toString());
		StubServer.down = false;
		ActionItem unknown = new ActionItem();
		unknown.actionType = 281;
		unknown.actionId = 99;
		MessageHelper.handleAction(home, unknown, null);
		// An action with type 281 and id 99 shows the retry message.
		assertEquals("[" + home.getString(R.string.network_failed_retry) + "]", messages(1).toString());
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AppRunner.menuRow(home, "附近商家").performClick();
		// With no active network the unavailable message comes first and the timeout message still
		// follows, so two are collected in that order.
		assertEquals("[" + home.getString(R.string.tip_network_unavailable) + ", " + home.getString(R.string.tip_network_timeout) + "]",
				messages(2).toString());
	}
}

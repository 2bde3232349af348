/*
 * Drives the launcher and the home screen under Robolectric against the local StubServer, using
 * the helpers in AppRunner. Each test builds the package's launch intent and starts PhoneGap. It
 * then either waits on the startup ad or follows the launcher to the main activity it starts.
 * Finally it checks views, stored preferences or the intents the screens start. Tests move on when
 * AppRunner.waitFor's condition holds, and idle the clock for a fixed span only where a timer's
 * own length is being checked. StubServer.down is static, so a test that sets it relies on the
 * @After method to clear it.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Runs after every test, passed or failed, so a test that takes the server down does not leave
	 * later tests failing their loads; the flag is static and outlives the test instance.
	 */
	@After
	public void serverUp() {
		StubServer.down = false;
	}

	/**
	 * Makes sure the server is running before launching, then sends the package's own launch
	 * intent as Android does from the home screen; extras are merged in so a test can hand the
	 * launcher values such as a url.
	 */
	private static PhoneGap launcher(Intent extras) {
		AppRunner.server();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (extras != null) {
			intent.putExtras(extras);
		}
		return AppRunner.launch(intent);
	}

	@Test
	public void startupAdShowsThenHidesAndHomeOpens() {
		PhoneGap launcher = launcher(null);
		// The ad appears some time after launch, so the test waits for it instead of asserting at
		// once.
		AppRunner.waitFor("the ad", () -> PhoneGap.isAdShown(launcher));
		assertEquals(View.VISIBLE, launcher.adLayout.getVisibility());
		assertNotNull(launcher.adImage.getDrawable());
		main home = AppRunner.follow(launcher);
		// A non-empty LastAdvPopupDate in the login preferences shows the ad was recorded as
		// shown; the empty-string default means nothing has been written yet.
		AppRunner.waitFor("the popup date", () -> !RuntimeEnvironment.getApplication().getSharedPreferences("login", 0)
				.getString("LastAdvPopupDate", "").equals(""));
		// Idles exactly the ad's showDuration in milliseconds so its hide timer fires; a
		// showDuration of 3000 advances the clock three seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(launcher.adConfig.showDuration));
		assertEquals(View.GONE, launcher.adLayout.getVisibility());
		AppRunner.waitFor("the launcher to close", launcher::isFinishing);
		AppRunner.waitFor("the home screen's data", () -> main.getData(home) != null);
	}

	@Test
	public void adWithinItsIntervalDoesNotShow() {
		// Stores the current time as yyyy-MM-dd HH:mm:ss, so the last popup looks like it happened
		// just now; commit writes synchronously, so the value is in place before the launcher
		// reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit()
				.putString("LastAdvPopupDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).commit();
		PhoneGap launcher = launcher(null);
		AppRunner.follow(launcher);
		AppRunner.waitFor("the launcher to close", launcher::isFinishing);
		assertTrue(!PhoneGap.isAdShown(launcher));
		// With the ad skipped, its layout is never built, so adLayout stays null.
		assertNull(launcher.adLayout);
	}

	@Test
	public void adTapRunsItsFirstActionAndUrlExtraOpens() {
		Intent extras = new Intent().putExtra("url", "http://127.0.0.1:18080/images/page.png");
		PhoneGap launcher = launcher(extras);
		AppRunner.waitFor("the ad", () -> PhoneGap.isAdShown(launcher));
		launcher.adImage.performClick();
		assertEquals(View.GONE, launcher.adLayout.getVisibility());
		// The two intents may be started in either order, so each one is sorted into its own slot:
		// an ACTION_VIEW intent for the url, an intent carrying ShopHomeIndex for the ad's action.
		// The wait ends only when both slots are filled.
		Intent[] opened = new Intent[2];
		AppRunner.waitFor("the ad's shop and the url", () -> {
			Intent next = AppRunner.nextStarted(launcher);
			if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
				opened[0] = next;
			} else if (next != null && next.hasExtra("ShopHomeIndex")) {
				opened[1] = next;
			}
			return opened[0] != null && opened[1] != null;
		});
		assertEquals("http://127.0.0.1:18080/images/page.png", opened[0].getDataString());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void homeShowsMenuRowsAndOptions() {
		main home = AppRunner.startApp();
		ListView list = main.getListView(home);
		int rows = list.getAdapter().getCount();
		// The list has one row per action item plus a final options row; 4 action items give 5
		// rows, and the options row is index rows - 1.
		assertEquals(main.getData(home).actionItems.size() + 1, rows);
		View first = AppRunner.menuRow(home, "新闻资讯");
		View options = list.getAdapter().getView(rows - 1, null, list);
		assertEquals(home.getString(R.string.option), ((TextView) options.findViewById(R.id.titleView)).getText().toString());
		first.performClick();
		// The first menu row starts a list screen, shown by the CListView extra on the intent it
		// starts.
		assertTrue(AppRunner.nextStarted(home).hasExtra("CListView"));
		options.performClick();
		Intent next = AppRunner.nextStarted(home);
		assertEquals(OptionListActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.hasExtra("HideAccount"));
	}

	@Test
	public void failedHomeLoadShowsErrorAndRetryLoads() {
		// Registers a user, then takes the server down, so the home load fails and shows both the
		// error panel and an alert.
		AppRunner.registerUser();
		StubServer.down = true;
		main home = AppRunner.follow(launcher(null));
		AppRunner.waitFor("the error panel", () -> home.findViewById(R.id.networkErrorLayout).getVisibility() == View.VISIBLE);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertNull(main.getData(home));
		StubServer.down = false;
		// The server is back before the positive button is pressed, so the retry succeeds, the
		// error panel goes GONE and the list layout shows again.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.waitFor("the home screen's data", () -> main.getData(home) != null);
		assertEquals(View.GONE, home.findViewById(R.id.networkErrorLayout).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.listViewSrcollLayout).getVisibility());
	}

	@Test
	public void groupOpensItsFirstItemWithTabsAndSideMenu() {
		main home = AppRunner.startApp();
		android.widget.GridView groups = (android.widget.GridView) home.findViewById(R.id.groupView);
		// performItemClick with the adapter's first view, position 0 and id 0 acts like a tap on
		// the first group.
		groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
		BaseActivity screen = AppRunner.follow(home);
		assertTrue(screen.contentLayout.getChildAt(0) instanceof cn.zhui.client3543567.view.CListView);
		android.view.ViewGroup tabs = (android.view.ViewGroup) screen.findViewById(R.id.tabBar);
		// The group's items become two tabs; the first starts selected and its content is a
		// CListView.
		assertEquals(2, tabs.getChildCount());
		assertTrue(tabs.getChildAt(0).isSelected());
		assertEquals(View.VISIBLE, screen.overlayView.getVisibility());
		// The overlay shows on opening and is gone after three seconds of idle clock.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		assertEquals(View.GONE, screen.overlayView.getVisibility());
		tabs.getChildAt(1).performClick();
		assertTrue(tabs.getChildAt(1).isSelected());
		assertTrue(screen.contentLayout.getChildAt(0) instanceof cn.zhui.client3543567.view.CListFullView);
		// The menu key slides the side menu out to a positive translationX; a touch down at
		// 200,200 on the menu brings it back to zero.
		screen.onKeyDown(android.view.KeyEvent.KEYCODE_MENU, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_MENU));
		AppRunner.waitFor("the side menu", () -> screen.slidingMenu.getTranslationX() > 0);
		screen.slidingMenu.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 200, 200, 0));
		AppRunner.waitFor("the side menu to close", () -> screen.slidingMenu.getTranslationX() == 0);
	}
}

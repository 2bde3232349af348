/*
 * Robolectric tests of the options list, the local settings screen, the background check service
 * and its alert, the menu bar, and the shake screen. They drive the screens through the home menu
 * and check started activities and services, toasts and alerts. They also read the app's default
 * SharedPreferences file and the stub APIs. restore() resets the stub server flag, the HideAccount
 * app data and the latest version after each test, because those are static and shared. The alert
 * and press helpers wait on the main looper, so callbacks posted by clicks have run before the
 * test checks anything.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import cn.zhui.client3543567.view.CListView;
import cn.zhui.client3543567.view.CShakeView;
import stub.AccountApi;
import stub.SettingsApi;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@After
	public void restore() throws Exception {
		StubServer.down = false;
		// HideAccount and the latest version are changed by tests below, and later options screens
		// read them.
		AppRunner.server().data.getJSONObject("AppData").put("HideAccount", false);
		SettingsApi.latest.put("Version", "1.1");
	}

	private static SharedPreferences settings() {
		// Mode 0 is private. The name follows Android's default preferences naming, package plus
		// "_preferences", which is the file that LocalSettingsActivity saves into.
		return RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client3543567_preferences", 0);
	}

	/** Opens the options list from the home screen's Options row. */
	private static OptionListActivity options() {
		main home = AppRunner.startApp();
		ShadowAlertDialog.reset();
		AppRunner.menuRow(home, home.getString(R.string.option)).performClick();
		return AppRunner.follow(home);
	}

	/** The options list's row of this title (null when none shows). */
	private static View option(Activity list, int title) {
		// Option rows are the children of the content view's first child. Each row is a TextView
		// matched by its exact title.
		ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (((TextView) rows.getChildAt(i)).getText().toString().equals(list.getString(title))) {
				return rows.getChildAt(i);
			}
		}
		return null;
	}

	/** Waits for an alert whose message holds the text. */
	private static AlertDialog alert(String text) {
		// String.valueOf turns a missing message into "null" rather than throwing. contains lets
		// the message carry more text around the expected part.
		AppRunner.waitFor("the alert " + text, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(text));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// The always-true condition returns at once. The call is kept so AppRunner.waitFor can run
		// the work the button click queued.
		AppRunner.waitFor("the looper", () -> true);
	}

	@Test
	public void optionsOpenSettingsAndAccountManagementUnlessHidden() throws Exception {
		OptionListActivity list = options();
		option(list, R.string.local_settings).performClick();
		assertEquals(LocalSettingsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		option(list, R.string.accountmanage).performClick();
		// Account management first asks for confirmation. The positive button opens
		// ManageAccountActivity with isExtends set.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent manage = shadowOf(list).getNextStartedActivity();
		assertEquals(ManageAccountActivity.class.getName(), manage.getComponent().getClassName());
		assertTrue(manage.getBooleanExtra("isExtends", false));
		// With HideAccount on, the next options screen leaves out the account row but still lists
		// logout.
		AppRunner.server().data.getJSONObject("AppData").put("HideAccount", true);
		OptionListActivity hidden = options();
		assertNull(option(hidden, R.string.accountmanage));
		assertTrue(option(hidden, R.string.logout) != null);
	}

	private static void logOut(OptionListActivity list) {
		option(list, R.string.logout).performClick();
		press(alert(list.getString(R.string.logout_confirm)), DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void logOutEndsTheSessionAndReturns10099ThenFailsWithoutOne() {
		String loginStr = AppRunner.registerUser();
		OptionListActivity list = options();
		// Set first so the test can see logout clear it.
		MyApplication.isLoggedIn = true;
		logOut(list);
		AppRunner.waitFor("the list to close", list::isFinishing);
		// The list finishes with result code 10099 and a success toast, and the server no longer
		// holds this login.
		assertEquals(10099, shadowOf(list).getResultCode());
		assertEquals(list.getString(R.string.success_logout), ShadowToast.getTextOfLatestToast());
		assertFalse(MyApplication.isLoggedIn);
		assertFalse(AccountApi.logins.containsKey(loginStr));
		OptionListActivity again = options();
		// A second logout, with no session left, is refused. The test sees the failure toast, and
		// the list stays open.
		logOut(again);
		AppRunner.waitFor("the failure", () -> again.getString(R.string.fail_logout).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
		// Clearing the toast makes the next wait match only the toast from the network failure.
		ShadowToast.reset();
		StubServer.down = true;
		logOut(again);
		AppRunner.waitFor("the network failure", () -> again.getString(R.string.fail_logout).equals(ShadowToast.getTextOfLatestToast()));
		// The progress dialog is dismissed on failure as well as on success.
		assertFalse(OptionListActivity.getProgressDialog(again).isShowing());
	}

	@Test
	public void updateCheckOffersANewerVersionElseShowsTheMessageOrTheError() throws Exception {
		OptionListActivity list = options();
		option(list, R.string.check_update).performClick();
		// The stub's latest version, 1.1, is newer than the app's 1.0, so an update is offered.
		// Its positive button opens the download link for 1.1.
		AlertDialog offer = alert("最新版本：1.1\n当前版本：1.0");
		press(offer, DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://127.0.0.1:18080/download/zhui_1.1.apk", shadowOf(list).getNextStartedActivity().getDataString());
		// With equal versions, the server's up-to-date message is shown instead of an offer.
		SettingsApi.latest.put("Version", "1.0");
		option(list, R.string.check_update).performClick();
		alert("已是最新版本");
		StubServer.down = true;
		option(list, R.string.check_update).performClick();
		// A failed check shows net_error and dismisses the progress dialog.
		alert(list.getString(R.string.net_error));
		assertFalse(OptionListActivity.getProgressDialog(list).isShowing());
	}

	/** Picks the entry of a list setting from its dialog (whose own dismiss, posted to its unattached window, is run here). */
	private static void choose(LocalSettingsActivity screen, int position, int entry) {
		// Preference positions: 0 background notification, 1 vibrate, 2 interval, 3 start hour, 4
		// end hour. Passing a null view is enough for the list's click handler.
		screen.getListView().performItemClick(null, position, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(entry);
		// Dismissed here because, as noted above, the dialog's own dismiss is posted to a window
		// that is not attached.
		dialog.dismiss();
		AppRunner.waitFor("the dialog to close", () -> true);
	}

	private static String summary(LocalSettingsActivity screen, String key) {
		return screen.findPreference(key).getSummary().toString();
	}

	@Test
	public void localSettingsShowAndSaveEachValueAndRunTheCheckService() {
		OptionListActivity list = options();
		option(list, R.string.local_settings).performClick();
		LocalSettingsActivity screen = AppRunner.follow(list);
		assertEquals("已关闭", summary(screen, "bgnotification"));
		assertEquals("30分钟", summary(screen, "interval"));
		// Turning background notification on starts CheckNewService. Turning it off again stops
		// the service.
		screen.getListView().performItemClick(null, 0, 0);
		assertEquals(CheckNewService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
		assertEquals("已开启", summary(screen, "bgnotification"));
		assertTrue(settings().getBoolean("bgnotification", false));
		screen.getListView().performItemClick(null, 0, 0);
		assertEquals(CheckNewService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
		assertFalse(settings().getBoolean("bgnotification", true));
		screen.getListView().performItemClick(null, 1, 0);
		assertEquals("已开启", summary(screen, "vibrate"));
		assertTrue(settings().getBoolean("vibrate", false));
		// Interval entry 2 saves "60", shown as one hour. The change stops and then restarts the
		// service, so the new interval takes effect.
		choose(screen, 2, 2);
		assertEquals("1小时", summary(screen, "interval"));
		assertEquals("60", settings().getString("interval", ""));
		assertEquals(CheckNewService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
		assertEquals(CheckNewService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
		// Entries 8 and 20 save the hours 8 and 20 as strings.
		choose(screen, 3, 8);
		choose(screen, 4, 20);
		assertEquals("8点", summary(screen, "starttime"));
		assertEquals("20点", summary(screen, "endtime"));
		assertEquals("8", settings().getString("starttime", ""));
		assertEquals("20", settings().getString("endtime", ""));
	}

	@Test
	public void checkServiceAlertsNewContentOnlyInTheSetHours() throws Exception {
		AppRunner.server();
		// Uses the hour after the current one, wrapping 23 to 0. For example, at 14:30 start and
		// end are both "15", so the current hour falls outside the window.
		String outside = String.valueOf((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24);
		settings().edit().putBoolean("vibrate", true).putString("starttime", outside).putString("endtime", outside).commit();
		ServiceController<CheckNewService> service = Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		// Gives the service half a second to check. No alert activity may start during that time.
		Thread.sleep(500);
		service.destroy();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// A window from 0 to 23 takes in the current hour, whatever it is.
		settings().edit().putString("starttime", "0").putString("endtime", "23").commit();
		service = Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		// A one-element array lets the lambda store the intent it found.
		Intent[] started = new Intent[1];
		AppRunner.waitFor("the alert", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		service.destroy();
		// The service records the id of the new content it reported, here 1.
		assertEquals(1, settings().getLong("NewLastID", 0));
		AlarmAlert alert = AppRunner.launch(started[0]);
		Vibrator vibrator = (Vibrator) alert.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		// The positive button opens main with the content text and ZhuiID 11, then finishes the
		// alert.
		press(alert("本周新品已上架"), DialogInterface.BUTTON_POSITIVE);
		Intent home = shadowOf(alert).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertEquals("本周新品已上架", home.getStringExtra("NewContent"));
		assertEquals(11, home.getIntExtra("ZhuiID", 0));
		assertTrue(alert.isFinishing());
		// The same intent is launched again. The negative button closes the alert without starting
		// anything.
		AlarmAlert second = AppRunner.launch(started[0]);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(second.isFinishing());
		assertNull(shadowOf(second).getNextStartedActivity());
	}

	@Test
	public void menuBarRunsHomeBackRefreshAndPageActions() {
		main home = AppRunner.startApp();
		AppRunner.menuRow(home, "文章列表").performClick();
		BaseActivity screen = AppRunner.follow(home);
		// The footer shows while a page loads. Once it is gone, the first page has arrived.
		View footer = CListView.getFooterView((CListView) screen.contentLayout.getChildAt(0));
		AppRunner.waitFor("page 1", () -> footer.getVisibility() == View.GONE);
		ViewGroup bar = (ViewGroup) menu(screen);
		assertEquals(View.VISIBLE, bar.getVisibility());
		GridView grid = (GridView) bar.getChildAt(0);
		// The bar's grid holds four entries: home, back, refresh, and this page's favorites
		// action.
		assertEquals(4, grid.getAdapter().getCount());
		String[] labels = {"首页", "返回", "刷新", "我的收藏"};
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.menu_title)).getText().toString());
		}
		grid.getAdapter().getView(2, null, grid).performClick();
		// Refresh shows the loading footer again until the reload ends.
		assertEquals(View.VISIBLE, footer.getVisibility());
		AppRunner.waitFor("the reload", () -> footer.getVisibility() == View.GONE);
		grid.getAdapter().getView(3, null, grid).performClick();
		assertTrue(shadowOf(screen).getNextStartedActivity().hasExtra("CListView"));
		// Running an action hides the bar, so the test calls menu(screen) again before each later
		// tap.
		assertEquals(View.GONE, bar.getVisibility());
		menu(screen);
		grid.getAdapter().getView(0, null, grid).performClick();
		Intent main = shadowOf(screen).getNextStartedActivity();
		assertEquals(cn.zhui.client3543567.main.class.getName(), main.getComponent().getClassName());
		// Home reuses the existing main screen: CLEAR_TOP with SINGLE_TOP, and no other flags.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());
		menu(screen);
		// A tap on the bar outside the grid hides it without running an action.
		bar.performClick();
		assertEquals(View.GONE, bar.getVisibility());
		menu(screen);
		grid.getAdapter().getView(1, null, grid).performClick();
		assertTrue(screen.isFinishing());
	}

	/** Presses the menu key and returns the menu bar once it has slid in. */
	private static View menu(BaseActivity screen) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		ViewGroup root = (ViewGroup) screen.findViewById(R.id.baseRoot);
		// The menu bar is the last child added to the base root.
		View bar = root.getChildAt(root.getChildCount() - 1);
		// Waits for the slide-in animation to end, or passes at once when there is no animation.
		AppRunner.waitFor("the menu bar", () -> bar.getAnimation() == null || bar.getAnimation().hasEnded());
		return bar;
	}

	@Test
	public void shakeShowsTheServersResultRunsItAndOffersRetryOnFailure() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer is registered before the app starts, so the shake screen can find one
		// and listen.
		shadowSensors.addSensor(accelerometer);
		main home = AppRunner.startApp();
		AppRunner.menuRow(home, "摇一摇").performClick();
		BaseActivity screen = AppRunner.follow(home);
		CShakeView view = (CShakeView) screen.contentLayout.getChildAt(0);
		View result = view.findViewById(R.id.shake_result);
		// A reading with only gravity on z does not count as a shake. The test then checks that
		// exactly one listener is registered.
		shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 9.8f}).build());
		assertEquals(1, shadowSensors.getListeners().size());
		// Large x and y values count as a shake and ask the server for a result.
		shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {18, 12, 9.8f}).build());
		AppRunner.waitFor("the result", () -> result.getVisibility() == View.VISIBLE);
		assertEquals("摇到一篇好文章", ((TextView) view.findViewById(R.id.shake_result_title)).getText().toString());
		result.performClick();
		assertTrue(shadowOf(screen).getNextStartedActivity().hasExtra("CListView"));
		ShadowAlertDialog.reset();
		StubServer.down = true;
		// While the server is down, a shake shows the failure alert and unregisters the listener.
		shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {18, 12, 9.8f}).build());
		AlertDialog error = alert(screen.getString(R.string.shake_failed));
		assertTrue(shadowSensors.getListeners().isEmpty());
		// The negative button registers the listener again, so the user can shake once more.
		press(error, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, shadowSensors.getListeners().size());
	}
}

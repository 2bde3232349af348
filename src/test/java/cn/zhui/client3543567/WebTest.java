/*
 * Robolectric tests that drive the app's web-based screens against a local HTTP server at BASE:
 * the HTML-mode launcher, the in-app web page, the picture dialog and viewer, and the music
 * player. AppRunner helpers start the app, follow the activity each click starts and poll until a
 * condition holds, so the checks do not depend on how long background loading takes. Tests that
 * switch the app into HTML mode save the server's Mode object in the mode field, and the @After
 * method puts it back so later tests see the original app data. ShadowAlertDialog is reset before
 * each dialog check, so latestDialog() only returns a dialog raised after that point.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.security.Permission;
import java.time.Duration;

import cn.zhui.client3543567.view.ActionView;
import cn.zhui.client3543567.view.InnerWebView;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
	/**
	 * Every expected URL is built from this origin, and the music test fetches from it directly,
	 * so it must match where AppRunner.server() listens.
	 */
	private static final String BASE = "http://127.0.0.1:18080";
	/**
	 * The server's Mode object from before startHtmlMode replaced it; it stays null in tests that
	 * never call startHtmlMode.
	 */
	private JSONObject mode;

	@After
	public void modeBack() throws Exception {
		// JUnit 4 makes a fresh instance for each test, so this restore runs only after a test
		// that saved a Mode.
		if (mode != null) {
			AppRunner.server().data.getJSONObject("AppData").put("Mode", mode);
		}
	}

	private static AlertDialog latestDialog() {
		// ShadowAlertDialog keeps its last dialog until it is reset, so callers reset it first;
		// otherwise this wait could return a dialog from an earlier step.
		AppRunner.waitFor("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static <T extends Activity> T openRow(String title) {
		// Starts the main screen, clicks the menu row with the given title and returns the
		// activity that click started, cast to whatever type the caller assigns it to.
		main home = AppRunner.startApp();
		AppRunner.menuRow(home, title).performClick();
		return AppRunner.follow(home);
	}

	/** The app data says HTML mode: the launcher opens it, with the start page, its bridge and icon. */
	private HtmlModeActivity startHtmlMode() throws Exception {
		JSONObject appData = AppRunner.server().data.getJSONObject("AppData");
		mode = appData.getJSONObject("Mode");
		// The replacement Mode points at the home page with Menu and Drag on; the tests expect the
		// launcher to open HtmlModeActivity with it.
		appData.put("Mode", new JSONObject().put("Type", 2).put("Url", BASE + "/web/Page.html?Name=home").put("Menu", true).put("Drag", true));
		android.app.Application app = RuntimeEnvironment.getApplication();
		// Launching through the package's launcher intent takes the same route as a tap on the app
		// icon, then follows it to the HTML-mode screen.
		HtmlModeActivity html = AppRunner.follow(AppRunner.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
		AppRunner.waitFor("the start page", () -> html.webView != null);
		// Clears any dialog raised during start-up, so the tests' dialog checks only see the ones
		// they trigger.
		ShadowAlertDialog.reset();
		return html;
	}

	@Test
	public void htmlModeShowsStartPageIconMenuAndDrags() throws Exception {
		HtmlModeActivity html = startHtmlMode();
		WebView web = html.webView;
		assertEquals(BASE + "/web/Page.html?Name=home", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// The fade icon is checked only once its image has loaded, i.e. when the latch reaches
		// zero; after three idle seconds it must be hidden.
		AppRunner.waitFor("the start icon", () -> HtmlModeActivity.getIconLoadLatch().getCount() == 0);
		ImageView icon = HtmlModeActivity.getFadeView(html);
		assertEquals(View.VISIBLE, icon.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.GONE, icon.getVisibility());

		// The menu button opens and closes the menu; back and forward follow the page's history.
		View menu = HtmlModeActivity.getMenuContent(html);
		assertEquals(View.GONE, menu.getVisibility());
		HtmlModeActivity.getMenuButton(html).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		// Two history entries give the shadow WebView something to go back and forward through;
		// the counts then prove each button called goBack and goForward once.
		shadowOf(web).pushEntryToHistory(BASE + "/web/Page.html?Name=home");
		shadowOf(web).pushEntryToHistory(BASE + "/web/Page.html?Name=news");
		HtmlModeActivity.getBackButton(html).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		HtmlModeActivity.getForwardButton(html).performClick();
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		HtmlModeActivity.getMenuButton(html).performClick();
		assertEquals(View.GONE, menu.getVisibility());

		// Home leaves another page for the start page; on it, it asks to exit.
		shadowOf(web).getWebViewClient().onPageFinished(web, BASE + "/web/Page.html?Name=news");
		HtmlModeActivity.getHomeButton(html).performClick();
		assertEquals(BASE + "/web/Page.html?Name=home", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().onPageFinished(web, BASE + "/web/Page.html?Name=home");
		HtmlModeActivity.getHomeButton(html).performClick();
		AlertDialog ask = latestDialog();
		assertEquals("确定要退出吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(html.isFinishing());

		// Dragging the home button moves it and the menu button together.
		View homeButton = HtmlModeActivity.getHomeButton(html);
		int top = homeButton.getTop();
		long now = SystemClock.uptimeMillis();
		// Down at y=100 then move to y=60 drags 40 px up, so both buttons end at top-40. The
		// second drag goes from 100 to 120, i.e. +20, so both end at top-40+20 = top-20 without an
		// ACTION_UP.
		homeButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 100, 0));
		homeButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, 60, 0));
		homeButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 60, 0));
		assertEquals(top - 40, homeButton.getTop());
		assertEquals(top - 40, HtmlModeActivity.getMenuButton(html).getTop());
		View menuButton = HtmlModeActivity.getMenuButton(html);
		menuButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 100, 0));
		menuButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, 120, 0));
		assertEquals(top - 20, menuButton.getTop());
		assertEquals(top - 20, homeButton.getTop());
	}

	@Test
	public void htmlModeBridgeFilePickerAlertAndDownload() throws Exception {
		HtmlModeActivity html = startHtmlMode();
		WebView web = html.webView;
		AppRunner.waitFor("the start icon", () -> HtmlModeActivity.getIconLoadLatch().getCount() == 0);
		HtmlModeActivity.getFadeView(html).performClick();
		assertEquals(View.GONE, HtmlModeActivity.getFadeView(html).getVisibility());
		// A click on the fade icon hides it and starts an intent carrying ShopHomeIndex; the wait
		// is needed because that intent may be started after the click returns.
		AppRunner.waitFor("the icon's action", () -> {
			Intent next = AppRunner.nextStarted(html);
			return next != null && next.hasExtra("ShopHomeIndex");
		});
		ShadowAlertDialog.reset();
		// The page's script bridge is registered under the name "zhuievent"; an action with
		// ActionType 4002 and ModuleID 2 is expected to start an intent with a ModulePage extra.
		cn.zhui.client3543567.JavascriptInterface bridge = (cn.zhui.client3543567.JavascriptInterface) shadowOf(web).getJavascriptInterface("zhuievent");
		bridge.action("{\"ActionType\": 4002, \"ModuleID\": 2}");
		// A one-element array lets the lambda store the intent it finds while waiting.
		Intent[] page = new Intent[1];
		AppRunner.waitFor("the module page", () -> (page[0] = AppRunner.nextStarted(html)) != null);
		assertTrue(page[0].hasExtra("ModulePage"));

		WebChromeClient chrome = shadowOf(web).getWebChromeClient();
		Uri[][] chosen = new Uri[1][];
		assertTrue(chrome.onShowFileChooser(web, value -> chosen[0] = value, null));
		org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(html).getNextStartedActivityForResult();
		assertEquals(1, picker.requestCode);
		assertEquals("image/*", ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		Uri file = Uri.parse("content://media/external/images/1");
		shadowOf(html).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
		assertEquals(file, chosen[0][0]);
		assertNull(HtmlModeActivity.getFileCallback(html));

		// A JavaScript alert is shown as a native dialog with the same message, and the handler
		// returns true.
		assertTrue(chrome.onJsAlert(web, "", "保存成功", new JsResult(result -> { })));
		assertEquals("保存成功", shadowOf(latestDialog()).getMessage().toString());

		// Confirming the download dialog hands the file URL to an ACTION_VIEW intent instead of
		// fetching it in the app.
		shadowOf(web).getDownloadListener().onDownloadStart(BASE + "/media/Tone.wav?Seconds=3", "", "", "audio/wav", 24044);
		latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = AppRunner.nextStarted(html);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(BASE + "/media/Tone.wav?Seconds=3", view.getDataString());
	}

	@Test
	public void htmlModeWithoutItsDataSaysSo() {
		// The server is started before being marked down, so the flag applies to a running server;
		// the finally block restores it for the other tests.
		AppRunner.server();
		StubServer.down = true;
		try {
			AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), HtmlModeActivity.class));
			assertEquals("加载失败，请检查网络后重试", shadowOf(latestDialog()).getMessage().toString());
		} finally {
			StubServer.down = false;
		}
	}

	/** Back with no history asks to exit; yes finishes the app's screens and ends the process. */
	@Test
	public void htmlModeBackWithNoHistoryExits() throws Exception {
		HtmlModeActivity html = startHtmlMode();
		assertTrue(html.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog ask = latestDialog();
		assertEquals("确定要退出吗？", shadowOf(ask).getMessage().toString());
		// System.exit asks the security manager first, so throwing from checkExit turns the app's
		// process exit into an exception the test can catch. The empty checkPermission lets every
		// other check, including installing the manager, pass.
		SecurityManager refuseExit = new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		};
		System.setSecurityManager(refuseExit);
		try {
			ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			fail("the process did not end");
		} catch (RuntimeException e) {
			// The SecurityException may reach the test wrapped by the looper, so the loop walks
			// the cause chain; exit status 0 is expected.
			Throwable cause = e;
			while (!(cause instanceof SecurityException)) {
				cause = cause.getCause();
			}
			assertEquals("exit 0", cause.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// Before exiting, the activity must have been finished with RESULT_OK.
		assertTrue(html.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(html).getResultCode());
	}

	@Test
	public void webPageLoadsWithTitleLinksHistoryAndErrors() {
		BaseActivity screen = openRow("网页");
		InnerWebView page = (InnerWebView) screen.contentLayout.getChildAt(0);
		WebView web = (WebView) page.getChildAt(0);
		WebViewClient client = shadowOf(web).getWebViewClient();
		String home = BASE + "/web/Page.html?Name=home", news = BASE + "/web/Page.html?Name=news";
		assertEquals(home, shadowOf(web).getLastLoadedUrl());
		// After the home page finishes loading, the screen's title is taken from the WebView's
		// title.
		client.doUpdateVisitedHistory(web, home, false);
		client.onPageFinished(web, home);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(web.getTitle(), screen.getTitle().toString());

		// A web link loads in place; the app's own links and jump pages do not enter the history.
		assertFalse(client.shouldOverrideUrlLoading(web, news));
		client.doUpdateVisitedHistory(web, news, false);
		assertTrue(client.shouldOverrideUrlLoading(web, "action:0"));
		// A group link opens the home menu's group with its tabs; one that is no number opens nothing.
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:1"));
		assertTrue(AppRunner.nextStarted(screen).hasExtra("InnerItem"));
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:x"));
		assertNull(AppRunner.nextStarted(screen));
		// A Jump.aspx entry is recorded, yet the back button (first bar child) loads home and
		// forward (second child) loads news, so the jump page is skipped in both directions.
		client.doUpdateVisitedHistory(web, BASE + "/Jump.aspx?Url=x", false);
		LinearLayout bar = (LinearLayout) page.getChildAt(1);
		bar.getChildAt(0).performClick();
		assertEquals(home, shadowOf(web).getLastLoadedUrl());
		client.doUpdateVisitedHistory(web, home, false);
		bar.getChildAt(1).performClick();
		assertEquals(news, shadowOf(web).getLastLoadedUrl());

		WebChromeClient chrome = shadowOf(web).getWebChromeClient();
		Uri[][] chosen = new Uri[1][];
		chrome.onShowFileChooser(web, value -> chosen[0] = value, null);
		org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
		// The picker is also the next started activity. Cancelling passes null to the callback and
		// clears mUploadMessage, so the next chooser starts clean.
		assertEquals(picker.intent, shadowOf(screen).getNextStartedActivity());
		assertEquals(1, picker.requestCode);
		shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
		assertNull(chosen[0]);
		assertNull(page.mUploadMessage);

		// A load error is shown as a toast of "出错了: " followed by the error description.
		client.onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", news);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("出错了: net::ERR_CONNECTION_REFUSED", ShadowToast.getTextOfLatestToast());

		// A declined download fetches nothing.
		ShadowAlertDialog.reset();
		shadowOf(web).getDownloadListener().onDownloadStart(BASE + "/media/Tone.wav?Seconds=3", "", "", "audio/wav", 24044);
		AlertDialog ask = latestDialog();
		assertEquals("确定要下载这个文件吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertNull(AppRunner.nextStarted(screen));
	}

	@Test
	public void imageRowOpensDialogThenViewerWithControllerAndMenu() {
		BaseActivity form = openRow("图片");
		// The ActionView's first child holds one row per picture; it waits for both rows, and the
		// second row opens the dialog for photo2.png.
		LinearLayout rows = (LinearLayout) ((ActionView) form.contentLayout.getChildAt(0)).getChildAt(0);
		AppRunner.waitFor("the pictures", () -> rows.getChildCount() == 2);
		rows.getChildAt(1).performClick();
		ImageViewDialogActivity dialog = AppRunner.follow(form);
		assertEquals(BASE + "/images/photo2.png", ImageViewDialogActivity.getSourceId(dialog));
		ImageView picture = (ImageView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		AppRunner.waitFor("the picture", () -> picture.getDrawable() != null);
		// Clicking the picture finishes the dialog and opens the full viewer on the same URL.
		picture.performClick();
		assertTrue(dialog.isFinishing());
		ImageViewerActivity viewer = AppRunner.follow(dialog);
		WebView web = (WebView) viewer.findViewById(R.id.viewer_webview);
		assertEquals(BASE + "/images/photo2.png", shadowOf(web).getLastLoadedUrl());
		// Activity window progress runs 0 to 10000, so a page progress of 40 percent shows as 40 ×
		// 100 = 4000 on the window's horizontal bar, found by its system id.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		android.widget.ProgressBar progress = (android.widget.ProgressBar) viewer.getWindow().getDecorView()
				.findViewById(android.content.res.Resources.getSystem().getIdentifier("progress_horizontal", "id", "android"));
		assertEquals(4000, progress.getProgress());

		// The controls show, hide by themselves, come back on a touch and toggle on a click.
		View controls = viewer.findViewById(R.id.viewer_controller);
		assertEquals(View.VISIBLE, controls.getVisibility());
		// The controls hide themselves after three idle seconds, return on any touch of the page
		// and toggle off on a click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.GONE, controls.getVisibility());
		web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, controls.getVisibility());
		controls.performClick();
		assertEquals(View.GONE, controls.getVisibility());

		// Its menu saves the picture and goes home; a load error shows.
		GridView menu = (GridView) viewer.findViewById(R.id.viewer_menu);
		// Menu position 1 is Save and position 0 is Home. The save toast ends with the saved
		// file's path, so stripping its prefix gives a file that must be non-empty.
		View save = menu.getAdapter().getView(1, null, menu);
		assertEquals("保存图片", ((TextView) save.findViewById(R.id.menu_title)).getText().toString());
		save.performClick();
		AppRunner.waitFor("the saved picture", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存："));
		assertTrue(new File(ShadowToast.getTextOfLatestToast().substring("图片已保存：".length())).length() > 0);
		menu.getAdapter().getView(0, null, menu).performClick();
		Intent home = AppRunner.nextStarted(viewer);
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// Home restarts main with CLEAR_TOP, so the screens above it are removed instead of
		// stacking a new copy.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_FAILED", "");
		assertEquals("图片加载失败: net::ERR_FAILED", ShadowToast.getTextOfLatestToast());
		viewer.findViewById(R.id.viewer_close).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void mediaPlayerPlaysShowsTimeSeeksPausesAndCloses() throws Exception {
		String url = BASE + "/media/Tone.wav?Seconds=10";
		AppRunner.server();
		InputStream in = new URL(url).openStream();
		// Duration in ms is the WAV body without its 44-byte header at 8000 bytes per second: a
		// 80044-byte reply gives (80044-44)×1000/8000 = 10000 ms.
		int duration = (int) ((in.readAllBytes().length - 44) * 1000L / 8000);
		in.close();
		// Registers that duration and a 100 ms preparation delay for the URL, which is why the
		// player is checked after idling 100 ms.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(duration, 100));
		MediaPlayerActivity player = openRow("音乐播放");
		assertEquals(View.VISIBLE, MediaPlayerActivity.getLoadingView(player).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
		assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(player).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		TextView time = MediaPlayerActivity.getTimeText(player);
		AppRunner.waitFor("the time", () -> time.getText().toString().equals("00:05 / 00:10"));
		// The bar runs 0 to 1000, so 5 s of 10 s is 500, within ±10 for timer steps; seeking to
		// 800 puts the player at 800/1000 × 10000 = 8000 ms.
		assertEquals(500, MediaPlayerActivity.getProgressBar(player).getProgress(), 10);

		shadowOf(MediaPlayerActivity.getProgressBar(player)).getOnSeekBarChangeListener()
				.onProgressChanged(MediaPlayerActivity.getProgressBar(player), 800, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(8000, MediaPlayerActivity.getPlayer(player).getCurrentPosition());
		// The play/pause button toggles playback each time, and close finishes the activity.
		MediaPlayerActivity.getPlayPauseButton(player).performClick();
		assertFalse(MediaPlayerActivity.getPlayer(player).isPlaying());
		MediaPlayerActivity.getPlayPauseButton(player).performClick();
		assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
		player.findViewById(R.id.media_close).performClick();
		assertTrue(player.isFinishing());
	}
}

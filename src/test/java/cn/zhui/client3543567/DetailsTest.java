/*
 * Robolectric tests for the detail screens that the home menu opens: the web content page, the
 * commodity, weibo and person pages, the friend feed and the picture galleries, all served by the
 * stub server. Most tests open a screen with open or a menu-row click, take its first content
 * child with page, and then drive that view directly. Failures come from two kinds of shared
 * static state: StubServer.down makes requests fail with HTTP 503, and withoutPage removes one
 * entry from the live server JSON. Both must be put back, because later tests in the same run read
 * the same statics. DetailsApi.visits counts page requests per key, and the waits compare against
 * it to know when a reload has finished.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.Supplier;

import cn.zhui.client3543567.view.CommodityDetailPageView;
import cn.zhui.client3543567.view.ContentShowView;
import cn.zhui.client3543567.view.PersonDetailPageView;
import cn.zhui.client3543567.view.WeShopFriendDynamicView;
import cn.zhui.client3543567.view.WeiboDetailPageView;
import stub.AccountApi;
import stub.DetailsApi;
import stub.StubServer;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
	/**
	 * Runs after every test, even a failing one, so a test that stops while the server is down
	 * does not make every later test fail with 503 errors.
	 */
	@After
	public void serverUp() {
		StubServer.down = false;
	}

	private static BaseActivity open(String title) {
		// Starts the app, clicks the menu row with this title, and returns the screen that the
		// click started.
		main home = AppRunner.startApp();
		AppRunner.menuRow(home, title).performClick();
		return AppRunner.follow(home);
	}

	private static String html(ContentShowView view) {
		// Reads the data last passed to loadDataWithBaseURL. These assertions therefore see the
		// HTML that the view rendered itself, not a page the WebView loaded by URL.
		return shadowOf(view.webView).getLastLoadDataWithBaseURL().data;
	}

	private static void waitHtml(ContentShowView view, String text) {
		// Also waits for loading to clear, so that a load still running cannot replace the HTML
		// after the wait returns.
		AppRunner.waitFor(text, () -> html(view).contains(text) && !view.loading);
	}

	/** The latest dialog once it has the title (or, for an alert, the message). */
	private static AlertDialog dialog(String text) {
		// A one-element array lets the lambda hand back the dialog that matched. Title and message
		// are joined through String.valueOf, so the text can match either part and a null part
		// becomes text instead of throwing.
		AlertDialog[] found = new AlertDialog[1];
		AppRunner.waitFor("the dialog " + text, () -> (found[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && found[0].isShowing()
				&& (String.valueOf(shadowOf(found[0]).getTitle()) + shadowOf(found[0]).getMessage()).contains(text));
		return found[0];
	}

	/** Runs the page's data change, then the action, then puts the data back. */
	private static void withoutPage(String key, Runnable action) throws Exception {
		// This is the server's live JSON, so removing the key makes the page absent for every
		// request until the finally block puts it back.
		JSONObject pages = AppRunner.server().data.getJSONObject("Details").getJSONObject("Pages");
		Object page = pages.remove(key);
		try {
			action.run();
		} finally {
			// Restores the page even when the action throws, so later tests still find it.
			pages.put(key, page);
		}
	}

	private static <T extends View> T page(BaseActivity screen) {
		// The cast is unchecked, so the type the caller assigns to chooses T. A wrong type fails
		// with ClassCastException at the caller's assignment.
		return (T) screen.contentLayout.getChildAt(0);
	}

	private static <T extends View> T opened(BaseActivity from, Runnable click) {
		// Clicks before following, so follow picks up the screen that this click started.
		click.run();
		return page(AppRunner.follow(from));
	}

	/** Waits until the page has loaded the key's page this many times and shows it. */
	private static void loaded(ContentShowView view, String key, int visits) {
		// Waits for exact equality, so it ends only on that particular request. It then idles the
		// main looper so that the UI work posted by the load has run before the caller asserts.
		AppRunner.waitFor(key + " " + visits, () -> DetailsApi.visits.get(key) == visits && !view.loading);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void contentPageLoadsMoreFollowsLinksAndHistory() {
		BaseActivity screen = open("图文详情");
		ContentShowView view = page(screen);
		WebView web = view.webView;
		// The image width is the screen width minus 40. On a 480-pixel screen, for example, the
		// tag reads width="440".
		assertTrue(html(view).contains("<img width=\"" + (screen.screenWidth - 40) + "\" "));
		// Network images stay blocked while the page loads and are unblocked in onPageFinished.
		assertTrue(web.getSettings().getBlockNetworkImage());
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageFinished(web, "");
		assertFalse(web.getSettings().getBlockNetworkImage());
		ViewGroup toolbar = (ViewGroup) view.toolbar;
		// The visit counters are static and shared across tests, so the test records the starting
		// counts and waits for relative increases. news/2 may never have been requested yet, hence
		// getOrDefault.
		int visits = DetailsApi.visits.get("1");
		int news = DetailsApi.visits.getOrDefault("news/2", 0);
		// Toolbar child 4 loads more: it requests page 1 again, appends the second part to the
		// first, and hides itself once no further part remains.
		toolbar.getChildAt(4).performClick();
		loaded(view, "1", visits + 1);
		assertTrue(html(view).contains("春季新品发布") && html(view).contains("第二页"));
		assertEquals(View.GONE, toolbar.getChildAt(4).getVisibility());
		// Toolbar child 3 starts a screen that carries the current page title as its Title extra.
		toolbar.getChildAt(3).performClick();
		assertEquals("春季新品发布", AppRunner.nextStarted(screen).getStringExtra("Title"));
		// A Jump.aspx link is intercepted (true is returned) and its decoded Url value, news/2, is
		// loaded in this view. The NavID of 7 appears in the rendered text.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:18080/Jump.aspx?Url=news%2F2&NavID=7"));
		loaded(view, "news/2", news + 1);
		assertTrue(html(view).contains("夏季预告，栏目7") && !html(view).contains("第二页"));
		// Any other link returns false, so the WebView loads it itself. Recording it in the
		// history gives three entries: page 1, news/2 and the outside page.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://example.com/a"));
		client.doUpdateVisitedHistory(web, "http://example.com/a", false);
		assertEquals(3, view.historyback.size());
		// Going back from the outside page requests news/2 from the server again. Forward reloads
		// the outside URL with loadUrl, and the next two backs request news/2 and then page 1
		// again.
		toolbar.getChildAt(0).performClick();
		loaded(view, "news/2", news + 2);
		view.forward();
		assertEquals("http://example.com/a", shadowOf(web).getLastLoadedUrl());
		view.back();
		loaded(view, "news/2", news + 3);
		view.back();
		loaded(view, "1", visits + 2);
		// Toolbar child 2 refreshes by requesting page 1 again, after which Refresh reads "0".
		toolbar.getChildAt(2).performClick();
		loaded(view, "1", visits + 3);
		assertEquals("0", view.Refresh);
		WebViewClient first = shadowOf(web).getWebViewClient();
		// An action: URL is intercepted and opens the commodity page in a new screen.
		assertTrue(opened(screen, () -> first.shouldOverrideUrlLoading(web, "action:0")) instanceof CommodityDetailPageView);
		// Back with no history left finishes the screen.
		toolbar.getChildAt(0).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void readingOptionsAreKeptAndReloadThePage() {
		BaseActivity screen = open("图文详情");
		ContentShowView view = page(screen);
		// The RoboMenu is filled by onPrepareOptionsMenu, so each item can be found by its string
		// resource and clicked.
		RoboMenu menu = new RoboMenu(screen);
		screen.onPrepareOptionsMenu(menu);
		((org.robolectric.fakes.RoboMenuItem) menu.findItem(R.string.fontSize)).click();
		// Choice 2 of the font-size list re-renders the page with a 22px font.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		waitHtml(view, "font-size:22px");
		((org.robolectric.fakes.RoboMenuItem) menu.findItem(R.string.turn_on_nightmode)).click();
		waitHtml(view, "background:#000000");
		((org.robolectric.fakes.RoboMenuItem) menu.findItem(R.string.turn_on_img)).click();
		waitHtml(view, "img{display:none}");
		((org.robolectric.fakes.RoboMenuItem) menu.findItem(R.string.turn_on_optimize)).click();
		// Turning optimisation off renders the plain img tags and stores NoOptimize=1 in the
		// htmlshow preferences, which is where the setting is kept.
		AppRunner.waitFor("the page unoptimised", () -> html(view).contains("<img src"));
		assertEquals(1, screen.getSharedPreferences("htmlshow", 0).getInt("NoOptimize", 0));
		((org.robolectric.fakes.RoboMenuItem) menu.findItem(R.string.open_in_browser)).click();
		assertEquals("http://127.0.0.1:18080/news/1.html", AppRunner.nextStarted(screen).getDataString());
		// A touch on the page hides the toolbar and shows the goback handle.
		view.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.GONE, view.toolbar.getVisibility());
		assertEquals(View.VISIBLE, view.goback.getVisibility());
		// Dragging the handle 40 pixels, from y=300 to 340, sets change and leaves the screen
		// open. The tap that follows, a down and an up at the same point, finishes the screen.
		view.goback.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		view.goback.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 340, 0));
		view.goback.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 340, 0));
		assertTrue(view.change);
		assertFalse(screen.isFinishing());
		view.goback.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 340, 0));
		view.goback.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 340, 0));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void contentFailuresShowMessagesAndRetry() throws Exception {
		main home = AppRunner.startApp();
		// With page 1 missing, the menu click shows the missing-page message instead of a page.
		withoutPage("1", () -> {
			AppRunner.menuRow(home, "图文详情").performClick();
			dialog("页面不存在或已下线");
		});
		// With the server down, the generic error message appears and no screen is started.
		StubServer.down = true;
		AppRunner.menuRow(home, "图文详情").performClick();
		dialog(home.getString(R.string.message_page_something_wrong));
		assertNull(AppRunner.nextStarted(home));
		StubServer.down = false;
		AppRunner.menuRow(home, "图文详情").performClick();
		BaseActivity screen = AppRunner.follow(home);
		ContentShowView view = page(screen);
		WebView web = view.webView;
		WebViewClient client = shadowOf(web).getWebViewClient();
		// A link to a missing page in an open view offers two items, retry and close. withoutPage
		// has put the page back by the time item 0 retries, so the retry renders it.
		withoutPage("news/2", () -> {
			client.shouldOverrideUrlLoading(web, "http://127.0.0.1:18080/Jump.aspx?Url=news%2F2");
			assertArrayEquals(new CharSequence[] { "重试", "关闭" }, shadowOf(dialog("页面不存在或已下线")).getItems());
		});
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitHtml(view, "夏季预告");
		// A refresh while the server is down shows the HTTP status. A WebView load error shows the
		// error description that the WebView reported.
		StubServer.down = true;
		view.refresh();
		dialog("HTTP 503");
		client.onReceivedError(web, -2, "net::ERR_FAILED", "http://example.com");
		dialog("net::ERR_FAILED");
	}

	@Test
	public void commodityPageShowsItsDetailAndRunsItsActions() throws Exception {
		BaseActivity screen = open("商品详情");
		CommodityDetailPageView view = page(screen);
		// The detail arrives asynchronously, so the test waits for the title before checking the
		// other fields.
		AppRunner.waitFor("the detail", () -> CommodityDetailPageView.getTitle(view).getText().toString().equals("真丝围巾"));
		assertEquals("¥199", CommodityDetailPageView.getPrice(view).getText().toString());
		// The original price is drawn with the strike-through paint flag.
		assertTrue((CommodityDetailPageView.getOriginalPrice(view).getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals(View.GONE, CommodityDetailPageView.getNote(view).getVisibility());
		assertEquals("七天无理由退换", CommodityDetailPageView.getRemark(view).getText().toString());
		assertEquals("已售罄", CommodityDetailPageView.getSecondText(view).getText().toString());
		// For this item the second button is given no click listener.
		assertFalse(CommodityDetailPageView.getSecondButton(view).hasOnClickListeners());
		CommodityDetailPageView.getPicture(view).performClick();
		AlbumActivity album = AppRunner.follow(screen);
		// The album opens on the first picture, so the index reads "1/N" with N pictures. With 3
		// pictures, for example, it reads "1/3".
		assertEquals("1/" + CommodityDetailPageView.getPictures(view).length, AlbumActivity.getIndexText(album).getText().toString());
		assertTrue(opened(screen, () -> CommodityDetailPageView.getPrimaryButton(view).performClick()) instanceof PersonDetailPageView);
		assertTrue(opened(screen, () -> CommodityDetailPageView.getLinkLayout(view).performClick()) instanceof ContentShowView);
		assertTrue(opened(screen, () -> CommodityDetailPageView.getIconLayout(view).performClick()) instanceof WeiboDetailPageView);
		// Each call builds a fresh first cell with a null convertView, and the click below goes
		// through that cell's own listener.
		Supplier<View> gallery = () -> CommodityDetailPageView.getGalleryView(view).getAdapter().getView(0, null, CommodityDetailPageView.getGalleryView(view));
		assertEquals("羊毛披肩", ((TextView) gallery.get().findViewById(R.id.grallery_item_title)).getText().toString());
		assertTrue(opened(screen, () -> gallery.get().performClick()) instanceof CommodityDetailPageView);
		// Sharing passes through ShareActivity, which starts a chooser. The wrapped text holds the
		// title, the first picture URL and, as its last space-separated token, a Share.aspx link.
		CommodityDetailPageView.getShare(view).performClick();
		ShareActivity share = AppRunner.follow(screen);
		Intent chooser = AppRunner.nextStarted(share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.startsWith("真丝围巾 http://127.0.0.1:18080/images/scarf1.png") && text.contains("Share.aspx?ZID=0&ActionID=2&PageType=2"));
		// Fetches that last token from the stub server and checks that the shared page shows the
		// title as its heading.
		assertTrue(new String(new java.net.URL(text.substring(text.lastIndexOf(' ') + 1)).openStream().readAllBytes(), "UTF-8").contains("<h1>真丝围巾</h1>"));
		withoutPage("2", () -> {
			// retryCallback reloads the page. With page 2 missing, it shows the missing-page
			// dialog, and item 0 retries after the page is restored, for one more visit.
			screen.retryCallback.onRetry();
			dialog("页面不存在或已下线");
		});
		int visits = DetailsApi.visits.get("2");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AppRunner.waitFor("the page again", () -> DetailsApi.visits.get("2") == visits + 1 && !CommodityDetailPageView.isLoading(view));
		StubServer.down = true;
		screen.retryCallback.onRetry();
		AlertDialog error = dialog("HTTP 503");
		StubServer.down = false;
		// The 503 alert's positive button retries. The server is back up by then, so the visit
		// count reaches the second increase.
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.waitFor("the page once more", () -> DetailsApi.visits.get("2") == visits + 2);
	}

	@Test
	public void weiboPagePagesItsCommentsAndReposts() throws Exception {
		BaseActivity screen = open("微博详情");
		WeiboDetailPageView view = page(screen);
		ListView list = WeiboDetailPageView.getListView(view);
		// The first load gives four rows, and the first row shows commenter and comment joined by
		// a colon.
		AppRunner.waitFor("the comments", () -> list.getAdapter().getCount() == 4);
		assertEquals("小李：颜色真好看", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		// Clicking the fourth row loads the next page. The row count stays at 4, and that position
		// then holds an ArticleItem.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		AppRunner.waitFor("the next page", () -> list.getAdapter().getCount() == 4 && list.getAdapter().getItem(3) instanceof unnamed.ArticleItem);
		JSONObject lists = AppRunner.server().data.getJSONObject("Details").getJSONObject("WeiboLists");
		Object reposts = lists.remove("r3");
		try {
			((ViewGroup) ((ViewGroup) list.getParent()).getChildAt(3)).getChildAt(1).performClick();
			dialog("列表不存在");
		} finally {
			lists.put("r3", reposts);
		}
		// After r3 is restored, retry shows its single repost.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AppRunner.waitFor("the reposts", () -> list.getAdapter().getCount() == 1 && list.getAdapter().getItem(0) instanceof unnamed.ArticleItem);
		StubServer.down = true;
		// Selecting list 1 and loading more while the server is down gives the 503 alert. Its
		// negative button closes the screen once the looper has run.
		view.showList(1);
		view.loadMore();
		AlertDialog error = dialog("HTTP 503");
		StubServer.down = false;
		error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void personPageShowsAndReloadsWithRetry() throws Exception {
		BaseActivity screen = open("个人主页");
		PersonDetailPageView view = page(screen);
		// The person page's third child shows the profile text.
		assertEquals("专注真丝十年", ((TextView) view.getChildAt(2)).getText().toString());
		withoutPage("4", () -> {
			screen.retryCallback.onRetry();
			dialog("页面不存在或已下线");
		});
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// These waits use fixed lower bounds on the visit count, not counts relative to a starting
		// value.
		AppRunner.waitFor("the page again", () -> DetailsApi.visits.get("4") >= 2 && !PersonDetailPageView.isLoading(view));
		StubServer.down = true;
		screen.retryCallback.onRetry();
		AlertDialog error = dialog("HTTP 503");
		StubServer.down = false;
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.waitFor("the page once more", () -> DetailsApi.visits.get("4") >= 3 && !PersonDetailPageView.isLoading(view));
	}

	@Test
	public void friendFeedShowsItsEntriesOrTheServersMessage() {
		main home = AppRunner.startApp();
		AppRunner.menuRow(home, "好友动态").performClick();
		WeShopFriendDynamicView view = page(AppRunner.follow(home));
		// The first entry's first child shows the friend's action.
		assertEquals("阿美：收藏了真丝围巾", ((TextView) ((ViewGroup) view.getChildAt(0)).getChildAt(0)).getText().toString());
		// Removing the current login string from the stub's logins makes the feed request fail,
		// and the server's login-required message is shown.
		AccountApi.logins.remove(UrlConfig.loginString);
		AppRunner.menuRow(home, "好友动态").performClick();
		dialog("请先登录");
	}

	@Test
	public void galleriesGiveAnEmptyPictureOrTitleABlankCell() throws Exception {
		// Appends an empty object to the gallery of commodity page 2, so its second cell has no
		// picture and no title. The finally block removes index 1, and the count wait for 2
		// confirms that the array began with a single item.
		JSONArray items = AppRunner.server().data.getJSONObject("Details").getJSONObject("Pages").getJSONObject("2")
				.getJSONObject("Content").getJSONObject("Detail").getJSONArray("Gallery");
		items.put(new JSONObject());
		try {
			CommodityDetailPageView view = page(open("商品详情"));
			Gallery gallery = CommodityDetailPageView.getGalleryView(view);
			AppRunner.waitFor("the gallery", () -> gallery.getAdapter() != null && gallery.getAdapter().getCount() == 2);
			// Cell 0 is passed as the convertView for position 1, so the recycled path has to
			// clear the title and image left by item 0.
			View cell = gallery.getAdapter().getView(1, gallery.getAdapter().getView(0, null, gallery), gallery);
			assertEquals("", ((TextView) cell.findViewById(R.id.grallery_item_title)).getText().toString());
			assertNull(((ImageView) cell.findViewById(R.id.grallery_item_image)).getDrawable());
		} finally {
			items.remove(1);
		}
		// The album gets an empty first picture URL, and its adapter must still build a view for
		// position 0.
		AlbumActivity album = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
				.putExtra("piclist", new String[] { "", "http://127.0.0.1:18080/images/shawl.png" }));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(AlbumActivity.getAlbumAdapter(album).getView(0, null, AlbumActivity.getGallery(album)));
	}
}

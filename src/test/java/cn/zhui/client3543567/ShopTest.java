/*
 * Robolectric tests of the shop screens. They cover the shop home list and its search, the shop
 * detail page, the picture gallery and album, the detail page's threads, its search history, and
 * the image picker. open() takes a text snapshot of ShopApi.shops before a test first opens a
 * screen, and restore() puts it back. That way, items a test adds do not reach later tests.
 * lastAction() reads the MessageHelper log to see which action a tap dispatched. The views are
 * read through static accessors on the view classes, and rows() reports -1 until a load has
 * finished.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.zhui.client3543567.component.AutoGallery;
import cn.zhui.client3543567.view.CommodityDetailPageView;
import cn.zhui.client3543567.view.WeShopAlbumView;
import cn.zhui.client3543567.view.WeShopDetailPageView;
import cn.zhui.client3543567.view.WeShopShopHomeView;
import stub.CoreApi;
import stub.ShopApi;
import stub.StubServer;
import unnamed.ActionItem;
import unnamed.AlbumItem;
import unnamed.ShopHomeResult;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/**
	 * Text of ShopApi.shops taken before the test changed it. It is null when no snapshot has been
	 * taken.
	 */
	private static String saved;

	@After
	public void restore() throws Exception {
		StubServer.down = false;
		if (saved != null) {
			// Parsed again from the text, so the next test gets a new object holding the original
			// data.
			ShopApi.shops = new JSONObject(saved);
			saved = null;
		}
	}

	/** Opens the home menu's row of that title and returns the view of the screen it starts. */
	static <T extends View> T open(String title) throws Exception {
		AppRunner.server();
		// Keeps an earlier snapshot if there is one. The search test saves before adding items, so
		// the items it adds are not captured in the snapshot.
		saved = saved == null ? ShopApi.shops.toString() : saved;
		main home = AppRunner.startApp();
		AppRunner.menuRow(home, title).performClick();
		BaseActivity activity = AppRunner.follow(home);
		ShadowAlertDialog.reset();
		// Unchecked cast to the caller's type. A wrong type fails with a ClassCastException at the
		// caller.
		return (T) activity.contentLayout.getChildAt(0);
	}

	/** The last action that the dispatcher ran, as it logs it. */
	static String lastAction() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MessageHelper");
		// Most recent entry logged under the MessageHelper tag. get throws if nothing was logged.
		return logs.get(logs.size() - 1).msg;
	}

	/** Taps the item and waits for its commodity page to show the title. */
	private static void opens(BaseActivity from, View item, String title) {
		item.performClick();
		// Follows the started activity, then waits until the commodity page has loaded its title.
		CommodityDetailPageView page = (CommodityDetailPageView) ((BaseActivity) AppRunner.follow(from)).contentLayout.getChildAt(0);
		AppRunner.waitFor(title, () -> CommodityDetailPageView.getTitle(page).getText().toString().equals(title));
	}

	static void touch(View view) {
		// A single ACTION_DOWN at (1, 1) with no UP. The tests rely on it to reach the touch
		// handling that collapses the search box.
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	private static int rows(WeShopShopHomeView view) {
		ListAdapter adapter = WeShopShopHomeView.getListView(view).getAdapter();
		// Returns -1 while there is no adapter or while the progress dialog shows, so waits only
		// pass after a load ends. For example, 3 existing rows during a reload still read as -1.
		return adapter == null || WeShopShopHomeView.getProgressDialog(view).isShowing() ? -1 : adapter.getCount();
	}

	@Test
	public void shopHomeShowsItemsTwoToARowAndEitherHalfOpensItsItem() throws Exception {
		WeShopShopHomeView view = open("店铺首页");
		// Items are shown two to a row. Three rows, with the last row's right half hidden, means
		// five items.
		AppRunner.waitFor("the items", () -> rows(view) == 3);
		assertEquals("小城时装店", WeShopShopHomeView.getActivity(view).getTitle().toString());
		ListAdapter adapter = WeShopShopHomeView.getListView(view).getAdapter();
		View row = adapter.getView(0, null, null);
		assertEquals("纯棉T恤", ((TextView) row.findViewById(R.id.left_title)).getText().toString());
		assertEquals("¥129.00", ((TextView) row.findViewById(R.id.right_Price)).getText().toString());
		// The right half of row 0 opens the second item, and the left half opens the first.
		opens(WeShopShopHomeView.getActivity(view), row.findViewById(R.id.right_container), "碎花连衣裙");
		opens(WeShopShopHomeView.getActivity(view), row.findViewById(R.id.left_container), "纯棉T恤");
		assertEquals(View.INVISIBLE, adapter.getView(2, null, null).findViewById(R.id.right_container).getVisibility());
		// a category lists its items only
		view.findViewById(R.id.shop_home_category).performClick();
		// Category entry 2 leaves one row, with its item in the right half.
		shadowOf(WeShopShopHomeView.getPopupPanel(view)).clickOnItem(2);
		AppRunner.waitFor("the category", () -> rows(view) == 1);
		assertEquals("百褶半身裙", ((TextView) adapter.getView(0, null, null).findViewById(R.id.right_title)).getText().toString());
	}

	@Test
	public void searchLoadsPagesUntilTheLastAndBoxCollapses() throws Exception {
		AppRunner.server();
		saved = ShopApi.shops.toString();
		JSONArray items = ShopApi.shops.getJSONObject("1").getJSONArray("Items");
		// Adds 45 matching items in category 2. The item titles end in 1 to 45.
		for (int i = 1; i <= 45; i++) {
			items.put(new JSONObject().put("ID", 100 + i).put("Title", "长裙 " + i).put("Price", "¥" + i).put("CategoryID", 2));
		}
		WeShopShopHomeView view = open("店铺首页");
		AppRunner.waitFor("the first page", () -> rows(view) == 10);
		EditText search = WeShopShopHomeView.getSearchEdit(view);
		search.performClick();
		shadowOf(WeShopShopHomeView.getActivity(view)).setCurrentFocus(search);
		// While editing, the box is widened to MATCH_PARENT (-1). Searching shrinks it back to
		// WRAP_CONTENT (-2).
		assertEquals(-1, search.getLayoutParams().width);
		assertTrue(search.hasFocus());
		search.setText("长裙");
		search.onEditorAction(3);
		assertEquals(-2, search.getLayoutParams().width);
		AppRunner.waitFor("the first page", () -> rows(view) == 10);
		assertFalse(WeShopShopHomeView.getListView(view).isLastPage);
		// Selecting the last row loads the next page of 20 items, which is 10 rows. The 45 matches
		// give 20 + 20 + 5 items, so 10 + 10 + 3 = 23 rows, and the last page is flagged.
		WeShopShopHomeView.getListView(view).setSelection(9);
		AppRunner.waitFor("the second page", () -> rows(view) == 20);
		WeShopShopHomeView.getListView(view).setSelection(19);
		AppRunner.waitFor("the last page", () -> rows(view) == 23);
		assertTrue(WeShopShopHomeView.getListView(view).isLastPage);
		// Item 45 is alone on row 22, in its left half.
		assertEquals("长裙 45", ((TextView) WeShopShopHomeView.getListView(view).getAdapter().getView(22, null, null)
				.findViewById(R.id.left_title)).getText().toString());
		// Selecting the last row after the last page starts no load, so the progress dialog stays
		// hidden.
		WeShopShopHomeView.getListView(view).setSelection(22);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(WeShopShopHomeView.getProgressDialog(view).isShowing());
		// a touch on the list collapses the box that holds no text
		search.performClick();
		touch(WeShopShopHomeView.getListView(view));
		assertEquals(-2, search.getLayoutParams().width);
		assertFalse(WeShopShopHomeView.isEditing(view));
	}

	@Test
	public void touchesWithNothingFocusedCollapseTheEmptySearchBox() throws Exception {
		WeShopShopHomeView view = open("店铺首页");
		AppRunner.waitFor("the items", () -> rows(view) == 3);
		EditText search = WeShopShopHomeView.getSearchEdit(view);
		// Touches on both the list and the category button must collapse the box, even with focus
		// cleared first.
		for (View touched : new View[] { WeShopShopHomeView.getListView(view), view.findViewById(R.id.shop_home_category) }) {
			search.performClick();
			search.clearFocus();
			touch(touched);
			assertEquals(-2, search.getLayoutParams().width);
			assertFalse(WeShopShopHomeView.isEditing(view));
		}
	}

	@Test
	public void failedSearchShowsServersMessage() throws Exception {
		WeShopShopHomeView view = open("店铺首页");
		AppRunner.waitFor("the items", () -> rows(view) == 3);
		EditText search = WeShopShopHomeView.getSearchEdit(view);
		search.performClick();
		shadowOf(WeShopShopHomeView.getActivity(view)).setCurrentFocus(search);
		// The text is longer than 20 characters. The server refuses it, and its message is shown
		// in a dialog.
		search.setText("这是一个超过二十个字的非常非常长的搜索内容啊");
		search.onEditorAction(3);
		AppRunner.waitFor("the message", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("搜索内容不能超过20个字", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(WeShopShopHomeView.getProgressDialog(view).isShowing());
	}

	@Test
	public void detailPageShowsShopCartCountTabsPanelAndOpensItsLinks() throws Exception {
		String login = AppRunner.registerUser();
		// The two cart entries hold quantities 2 and 1. The badge shows their sum, 3.
		CoreApi.carts.put(login, new JSONArray("[{Quantity: 2}, {Quantity: 1}]"));
		WeShopDetailPageView view = open("店铺详情");
		BaseActivity activity = WeShopDetailPageView.getActivity(view);
		assertEquals("小城时装店", ((TextView) view.findViewById(R.id.shop_detail_name)).getText().toString());
		AppRunner.waitFor("the cart count", () -> "3".equals(WeShopDetailPageView.getCartBadge(view).getText().toString()));
		GridView users = WeShopDetailPageView.getUserGrid(view);
		AppRunner.waitFor("the shop's users", () -> users.getAdapter() != null);
		// Tab 2 shows the users' grid and hides pane 1. Tab 1 swaps them back.
		view.findViewById(R.id.shop_detail_tab2).performClick();
		assertEquals(View.VISIBLE, users.getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.shop_detail_pane1).getVisibility());
		users.getAdapter().getView(1, null, users).performClick();
		// Action 200009 with an empty parameter opens the personal center.
		assertEquals("action 200009 ", lastAction());
		assertTrue(AppRunner.nextStarted(activity).hasExtra("WeShopPersonalCenterView"));
		view.findViewById(R.id.shop_detail_tab1).performClick();
		assertEquals(View.VISIBLE, view.findViewById(R.id.shop_detail_pane1).getVisibility());
		opens(activity, ((ViewGroup) view.findViewById(R.id.shop_detail_items)).getChildAt(2), "针织开衫");
		view.findViewById(R.id.shop_detail_homepage).performClick();
		assertEquals("action 200009 ", lastAction());
		assertTrue(AppRunner.nextStarted(activity).hasExtra("WeShopPersonalCenterView"));
		view.findViewById(R.id.shop_detail_shop).performClick();
		Intent[] next = new Intent[1];
		AppRunner.waitFor("the shop's home", () -> (next[0] = AppRunner.nextStarted(activity)) != null);
		assertEquals("&shopId=1", ((ActionItem) next[0].getSerializableExtra("ActionItem")).actionParam);
		assertNotNull(next[0].getSerializableExtra("ShopHomeIndex"));
		// the link opens only while the network is up
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		view.findViewById(R.id.shop_detail_link).performClick();
		assertEquals("action 200010 ", lastAction());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		view.findViewById(R.id.shop_detail_link).performClick();
		assertEquals("action 4002 关于本店", lastAction());
		// the arrow opens and closes the summary panel
		view.findViewById(R.id.shop_detail_expand).performClick();
		AppRunner.waitFor("the panel to open", () -> !WeShopDetailPageView.isCollapsed(view) && !WeShopDetailPageView.isAnimating(view));
		assertEquals(180f, WeShopDetailPageView.getArrow(view).getRotation(), 0);
		assertEquals(View.VISIBLE, WeShopDetailPageView.getPanel(view).getVisibility());
		view.findViewById(R.id.shop_detail_expand).performClick();
		AppRunner.waitFor("the panel to close", () -> WeShopDetailPageView.isCollapsed(view) && !WeShopDetailPageView.isAnimating(view));
		assertEquals(View.INVISIBLE, WeShopDetailPageView.getPanel(view).getVisibility());
	}

	@Test
	public void galleryStepsByItselfAndOpensAlbum() throws Exception {
		WeShopDetailPageView view = open("店铺详情");
		AutoGallery gallery = WeShopDetailPageView.getGallery(view);
		assertEquals(3, gallery.getCount());
		// The gallery steps on by itself from picture 0 to picture 1.
		AppRunner.waitFor("the next picture", () -> gallery.getSelectedItemPosition() == 1);
		gallery.performItemClick(null, 0, 0);
		AlbumActivity album = AppRunner.follow(WeShopDetailPageView.getActivity(view));
		assertEquals(3, AlbumActivity.getPicList(album).length);
		// The album index is 1-based: position 0 shows "1/3", and position 2 shows "3/3" once the
		// looper runs the selection.
		assertEquals("1/3", AlbumActivity.getIndexText(album).getText().toString());
		AlbumActivity.getGallery(album).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3/3", AlbumActivity.getIndexText(album).getText().toString());
	}

	@Test
	public void detailPageLeavesNoThreadsAfterRefreshesOrClosing() throws Exception {
		WeShopDetailPageView view = open("店铺详情");
		BaseActivity activity = WeShopDetailPageView.getActivity(view);
		// Counts the idle pool threads before the refreshes, as a baseline.
		long idle = AppRunner.threads("ThreadPoolExecutor.getTask", "LinkedBlockingQueue.take");
		for (int i = 0; i < 3; i++) {
			// Each return to the screen starts a new cart-count task. The loop waits for each task
			// to finish.
			AppRunner.comeBack(activity);
			AppRunner.waitFor("the cart count", () -> WeShopDetailPageView.getCartTask(view).getStatus() == AsyncTask.Status.FINISHED);
		}
		// After three refreshes, the pool threads must drop back to no more than the baseline.
		AppRunner.waitFor("the loads' threads to end", () -> AppRunner.threads("ThreadPoolExecutor.getTask", "LinkedBlockingQueue.take") <= idle);
		long scrolling = AppRunner.threads("AutoScrollRunnable.run");
		AppRunner.close(activity);
		// Closing the activity must end at least one auto-scroll thread for the gallery.
		AppRunner.waitFor("the pictures' stepping to end", () -> AppRunner.threads("AutoScrollRunnable.run") < scrolling);
	}

	@Test
	public void detailSearchKeepsLastThreeKeywordsAndOpensMatches() throws Exception {
		String login = AppRunner.registerUser();
		WeShopDetailPageView view = open("店铺详情");
		EditText input = WeShopDetailPageView.getSearchInput(view);
		// An empty search asks for input and leaves the history unchanged.
		input.onEditorAction(3);
		AppRunner.waitFor("the message", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("请输入搜索内容", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Four searches, with the newest first in history. Only three are kept, so the first
		// keyword is dropped and the result is the last three in reverse order.
		for (String keyword : new String[] { "衬衫", "裙", "T恤", "开衫" }) {
			input.setText(keyword);
			input.onEditorAction(3);
			AppRunner.waitFor("the history", () -> WeShopDetailPageView.getHistoryAdapter(view) != null
					&& keyword.equals(WeShopDetailPageView.getHistoryAdapter(view).getItem(0)));
		}
		assertEquals(Arrays.asList("开衫", "T恤", "裙"), WeShopDetailPageView.getShopDetail(view).search.history);
		// The server stores the history under "login/shopId".
		assertEquals(Arrays.asList("开衫", "T恤", "裙"), ShopApi.history.get(login + "/1"));
		// Each search clears the input box.
		assertEquals("", input.getText().toString());
		Intent[] next = new Intent[1];
		// The last search opens the shop home with its keyword, which matches one item.
		AppRunner.waitFor("the matches", () -> (next[0] = AppRunner.nextStarted(WeShopDetailPageView.getActivity(view))) != null
				&& "开衫".equals(((ShopHomeResult) next[0].getSerializableExtra("ShopHomeIndex")).keywords));
		WeShopShopHomeView home = (WeShopShopHomeView) ((BaseActivity) AppRunner.launch(next[0])).contentLayout.getChildAt(0);
		AppRunner.waitFor("the match", () -> rows(home) == 1);
	}

	/** The device's pictures, as Android's media store lists them. */
	public static final class Photos extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// One column per projection entry. Each row supplies a single value, the path of one
			// of 12 pictures, p0 to p11, whatever the selection or order.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < 12; i++) {
				cursor.addRow(new Object[] { "/sdcard/DCIM/p" + i + ".jpg" });
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void pickerTakesUpToNinePicturesAndPhotoAndReturnsThem() throws Exception {
		// Registered under the "media" authority, so the picker's media store query is answered by
		// Photos.
		Robolectric.setupContentProvider(Photos.class, "media");
		WeShopAlbumView view = open("选择图片");
		BaseActivity activity = WeShopAlbumView.getActivity(view);
		GridView grid = (GridView) view.findViewById(R.id.album_picker_grid);
		// Twelve pictures plus the camera tile at position 0 make 13 tiles, and the tiles are
		// square with equal heights.
		assertEquals(13, grid.getAdapter().getCount());
		assertEquals(grid.getAdapter().getView(0, null, grid).getLayoutParams().height, grid.getAdapter().getView(1, null, grid).getLayoutParams().height);
		// Taps grid positions 1 to 10, which are pictures p0 to p9. Only nine can be picked, so p9
		// is refused and the hint animates.
		for (int i = 1; i <= 10; i++) {
			grid.getAdapter().getView(i, null, grid).performClick();
		}
		assertEquals("9/9", WeShopAlbumView.getCountText(view).getText().toString());
		assertNotNull(WeShopAlbumView.getHintView(view).getAnimation());
		assertEquals(View.VISIBLE, grid.getAdapter().getView(9, null, grid).findViewById(R.id.album_picker_tick).getVisibility());
		assertEquals(View.INVISIBLE, grid.getAdapter().getView(10, null, grid).findViewById(R.id.album_picker_tick).getVisibility());
		GridView picks = (GridView) view.findViewById(R.id.album_picker_picks);
		// Removing the first pick, p0, drops the count to 8/9 and clears grid position 1's tick.
		picks.getAdapter().getView(0, null, picks).performClick();
		assertEquals("8/9", WeShopAlbumView.getCountText(view).getText().toString());
		assertEquals(View.INVISIBLE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.album_picker_tick).getVisibility());
		// The camera tile only opens the camera while external storage is mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		grid.getAdapter().getView(0, null, grid).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(50001, camera.requestCode);
		// A successful capture is added as the ninth pick.
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertEquals("9/9", WeShopAlbumView.getCountText(view).getText().toString());
		view.findViewById(R.id.album_picker_done).performClick();
		assertEquals(50000, shadowOf(activity).getResultCode());
		ArrayList<AlbumItem> result = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("SelectedPics");
		// Indices 0 to 7 hold p1 to p8. Index 8 is the captured photo's file, and index 9 is an
		// entry of type 0.
		assertEquals(10, result.size());
		assertEquals("/sdcard/DCIM/p1.jpg", result.get(0).path);
		assertTrue(new File(result.get(8).path).exists());
		assertEquals(0, result.get(9).type);
	}
}

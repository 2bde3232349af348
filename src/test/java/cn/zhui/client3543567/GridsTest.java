/*
 * Robolectric tests for the list screens built on grids and galleries: the image wall, the product
 * wall and the carousel, including categories, tabs, paging, pull-to-refresh and failures. open
 * snapshots ListsApi.lists as JSON text before the app starts, and restore rebuilds the lists from
 * that text after each test. Tests may therefore remove or edit lists freely, provided they opened
 * a screen first. A failure is forced either by removing a list key, which gives the list-missing
 * status dialog, or by setting StubServer.down, which gives a 503 error dialog. failedStatus and
 * answerError wait for these dialogs and answer them.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client3543567.view.CListGalleryView;
import cn.zhui.client3543567.view.CListGridImgTxtView;
import cn.zhui.client3543567.view.CListGridView;
import stub.ListsApi;
import stub.StubServer;
import unnamed.ArticleGridAdapter;
import unnamed.BannerAdapter;
import unnamed.GridImageAdapter;
import unnamed.GridImageTextAdapter;
import unnamed.ListImageAdapter;
import unnamed.ThumbnailAdapter;

@RunWith(RobolectricTestRunner.class)
public class GridsTest {
	/**
	 * Kept as text, so later edits to the live JSON cannot change the snapshot. It is static and
	 * set only by open, so a test that never calls open restores whatever snapshot the previous
	 * test took.
	 */
	private static String saved;

	@After
	public void restore() throws Exception {
		StubServer.down = false;
		if (saved != null) {
			// Replaces the lists with a fresh copy, which undoes removals and edits such as the
			// changed product title.
			ListsApi.lists = new JSONObject(saved);
		}
	}

	/** Opens the home menu's row of that title and returns the screen that it starts. */
	private static BaseActivity open(String title) {
		// The snapshot is taken after AppRunner.server() and before the app starts, so it holds
		// the lists as they stand when the test begins.
		AppRunner.server();
		saved = ListsApi.lists.toString();
		main home = AppRunner.startApp();
		AppRunner.menuRow(home, title).performClick();
		return AppRunner.follow(home);
	}

	private static <T extends View> T screen(BaseActivity activity) {
		return (T) activity.contentLayout.getChildAt(0);
	}

	private static View cell(AdapterView<?> grid, int i) {
		// Uses a null convertView, so every call builds a new cell that the test can read or
		// click.
		return grid.getAdapter().getView(i, null, grid);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int count(AdapterView<?> grid) {
		// The adapter stays null until the first load, and counting that as 0 lets the waits keep
		// polling without throwing.
		return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
	}

	/** Whether a dialog other than the loading spinner shows. */
	private static boolean dialogShown() {
		// ProgressDialog is a subclass of AlertDialog, so the loading spinner has to be excluded
		// by type.
		return ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	/** Waits for the failed-status dialog of a list that the server lacks, and returns its choices. */
	private static ShadowAlertDialog failedStatus() {
		// Tests call ShadowAlertDialog.reset() first, so that an earlier dialog cannot satisfy
		// this wait.
		AppRunner.waitFor("the status dialog", GridsTest::dialogShown);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("列表不存在", dialog.getTitle().toString());
		return dialog;
	}

	/** Waits for the error dialog of a load that threw, and presses the button. */
	private static void answerError(int button) {
		AppRunner.waitFor("the error dialog", GridsTest::dialogShown);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("503"));
		// Brings the server back up before pressing the button, so the retry that the positive
		// button starts can succeed. The looper idle then runs the work that the click posted.
		StubServer.down = false;
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void imageGridSwitchesCategoryLoadsMoreAndRunsActions() {
		BaseActivity activity = open("图片墙");
		CListGridView view = screen(activity);
		GridView grid = CListGridView.getGridView(view);
		// Child 1 is the category popup, shown at start. Tapping its first row's label hides it,
		// selects index 0 and starts a screen with the CListView extra.
		ListView popup = (ListView) view.getChildAt(1);
		AppRunner.waitFor("the categories", () -> count(grid) == 2);
		assertTrue(grid.getAdapter() instanceof ListImageAdapter);
		assertEquals(View.VISIBLE, popup.getVisibility());
		cell(popup, 0).findViewById(R.id.label).performClick();
		assertEquals(View.GONE, popup.getVisibility());
		assertEquals(0, CListGridView.getSelectedIndex(view));
		assertTrue(AppRunner.nextStarted(activity).hasExtra("CListView"));
		// Tapping a category replaces the two category cells with that category's first page: 10
		// items, an ArticleGridAdapter, and the request parameter news.
		cell(grid, 0).performClick();
		AppRunner.waitFor("the category's page 1", () -> count(grid) == 10 && grid.getAdapter() instanceof ArticleGridAdapter);
		assertEquals("news", CListGridView.getRequest(view).actionParam);
		// Selecting the last item, index 9 of 10, loads page 2, which adds 2 items for a total of
		// 12.
		grid.setSelection(9);
		AppRunner.waitFor("page 2", () -> count(grid) == 12);
		cell(grid, 11).performClick();
		assertTrue(AppRunner.nextStarted(activity).hasExtra("CListFullView"));
	}

	@Test
	public void imageGridFailedStatusAndErrorOfferRetry() throws Exception {
		BaseActivity activity = open("图片墙");
		CListGridView view = screen(activity);
		GridView grid = CListGridView.getGridView(view);
		AppRunner.waitFor("the categories", () -> count(grid) == 2);
		ShadowAlertDialog.reset();
		JSONObject news = ListsApi.lists.getJSONObject("news");
		// With news missing, tapping the category shows the failed-status dialog, and the grid
		// keeps its 2 categories.
		ListsApi.lists.remove("news");
		cell(grid, 0).performClick();
		ShadowAlertDialog status = failedStatus();
		assertEquals(2, count(grid));
		// The list is put back before the retry item is clicked, so the retried page loads all 10
		// items.
		ListsApi.lists.put("news", news);
		status.clickOnItem(0);
		AppRunner.waitFor("the retried page", () -> count(grid) == 10);
		ShadowAlertDialog.reset();
		// With the server down, loading page 2 fails. Pressing the positive button retries it and
		// reaches 12 items.
		StubServer.down = true;
		grid.setSelection(9);
		answerError(DialogInterface.BUTTON_POSITIVE);
		AppRunner.waitFor("the retried page 2", () -> count(grid) == 12);
	}

	@Test
	public void imageTextGridShowsCardsLoadsMoreAndSwitchesTabs() {
		BaseActivity activity = open("商品墙");
		CListGridImgTxtView view = screen(activity);
		GridView grid = CListGridImgTxtView.getGridView(view);
		GridView tabs = (GridView) view.getChildAt(0);
		AppRunner.waitFor("the cards", () -> count(grid) == 6 && grid.getAdapter() instanceof GridImageTextAdapter);
		View card = cell(grid, 0);
		assertEquals("商品 1", text(card, R.id.title_text));
		// Prices show with two decimals, as in ¥11.50, while the original price shows without
		// decimals, as in ¥31, and is struck through.
		assertEquals("¥11.50", text(card, R.id.grid_item_price));
		assertEquals("¥31", text(card, R.id.grid_item_original_price));
		assertTrue((((TextView) card.findViewById(R.id.grid_item_original_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("新品", text(card, R.id.grid_item_label));
		// The fourth card shows no original price, and its field is hidden.
		assertEquals(View.GONE, cell(grid, 3).findViewById(R.id.grid_item_original_price).getVisibility());
		assertEquals(3, count(tabs));
		// Selecting the sixth and last card loads page 2, which adds 2 cards for a total of 8.
		grid.setSelection(5);
		AppRunner.waitFor("page 2", () -> count(grid) == 8);
		// This card was built before page 2 arrived, and its click still starts the item's screen.
		card.performClick();
		assertTrue(AppRunner.nextStarted(activity).hasExtra("CListView"));
		// Tab 1 loads its own list of 3 items, and the tab bar keeps its 3 tabs. The card's third
		// child shows the summary.
		cell(tabs, 1).findViewById(R.id.category_tab_title).performClick();
		AppRunner.waitFor("the tab's list", () -> count(grid) == 3 && count(tabs) == 3);
		assertEquals(1, CListGridImgTxtView.getSelectedTabIndex(view));
		assertEquals("摘要 1", ((TextView) ((ViewGroup) cell(grid, 0)).getChildAt(2)).getText().toString());
		// Tab 2 shows a picture grid of 2 entries. Clicking the second entry loads its list of 3
		// image-text cards.
		cell(tabs, 2).findViewById(R.id.category_tab_title).performClick();
		AppRunner.waitFor("the category pictures", () -> count(grid) == 2 && grid.getAdapter() instanceof GridImageAdapter);
		cell(grid, 1).performClick();
		AppRunner.waitFor("the category's list", () -> count(grid) == 3 && grid.getAdapter() instanceof GridImageTextAdapter);
	}

	@Test
	public void categoryTabGivenBackForATabWithoutAnIconTypeShowsNoIcon() {
		CListGridImgTxtView view = screen(open("商品墙"));
		GridView tabs = (GridView) view.getChildAt(0);
		AppRunner.waitFor("the tabs", () -> count(tabs) == 3);
		// Tab 0's view is passed as the convertView for tab 2. Tab 2 has no icon type, so the
		// recycled view must lose the icon that tab 0 set.
		View tab = tabs.getAdapter().getView(2, cell(tabs, 0), tabs);
		assertNull(((ImageView) tab.findViewById(R.id.category_tab_icon)).getDrawable());
	}

	@Test
	public void imageTextGridPullDownReloadsFirstPage() throws Exception {
		BaseActivity activity = open("商品墙");
		CListGridImgTxtView view = screen(activity);
		GridView grid = CListGridImgTxtView.getGridView(view);
		AppRunner.waitFor("the cards", () -> count(grid) == 6);
		grid.setSelection(5);
		AppRunner.waitFor("page 2", () -> count(grid) == 8);
		// The grid returns to the top so that the pull gesture is allowed to start a refresh.
		grid.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// Changes the first product's title on the server, so the reload can be seen to fetch
		// fresh data.
		ListsApi.lists.getJSONObject("goods").getJSONArray("Articles").getJSONObject(0).getJSONObject("Style").getJSONObject("Detail").put("Title", "新商品");
		ViewGroup pull = CListGridImgTxtView.getRefreshListView(view);
		TextView header = (TextView) pull.getChildAt(0);
		// The finger goes down at y=10, then moves to 40 and on to 200. The 190-pixel drag makes
		// the header show the release-to-refresh prompt.
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 40, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 200, 0));
		assertTrue(header.getText().toString().startsWith("松开刷新"));
		// Releasing starts the refresh. Only the first page comes back, so the count drops from 8
		// to 6 and the header hides.
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 200, 0));
		assertEquals("正在刷新…", header.getText().toString());
		AppRunner.waitFor("the first page again", () -> count(grid) == 6 && header.getVisibility() == View.GONE);
		assertEquals("新商品", text(cell(grid, 0), R.id.title_text));
		// The header text then ends with the last-update time, which takes the form yyyy-MM-dd
		// HH:mm:ss.
		assertEquals("下拉刷新\n最后更新：" + CListGridImgTxtView.getLastUpdated(view), header.getText().toString());
		assertTrue(CListGridImgTxtView.getLastUpdated(view).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void imageTextGridFailedStatusRetriesAndErrorCloses() throws Exception {
		BaseActivity activity = open("商品墙");
		CListGridImgTxtView view = screen(activity);
		GridView grid = CListGridImgTxtView.getGridView(view);
		AppRunner.waitFor("the cards", () -> count(grid) == 6);
		ShadowAlertDialog.reset();
		JSONObject picks = ListsApi.lists.getJSONObject("picks");
		ListsApi.lists.remove("picks");
		// Tab 1 reads the picks list. With picks removed, the tab shows the failed-status dialog.
		cell((GridView) view.getChildAt(0), 1).findViewById(R.id.category_tab_title).performClick();
		ShadowAlertDialog status = failedStatus();
		ListsApi.lists.put("picks", picks);
		status.clickOnItem(0);
		AppRunner.waitFor("the retried tab", () -> count(grid) == 3);
		ShadowAlertDialog.reset();
		StubServer.down = true;
		// A refresh from the menu while the server is down fails. The negative button of the error
		// dialog finishes the screen.
		shadowOf(activity).clickMenuItem(R.string.menu_refresh);
		answerError(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void galleryShowsBannersLoadsMoreAndSwitchesChannels() {
		BaseActivity activity = open("轮播");
		CListGalleryView view = screen(activity);
		Gallery gallery = CListGalleryView.getGalleryWidget(view);
		GridView channels = (GridView) view.getChildAt(0);
		AppRunner.waitFor("the banners", () -> count(gallery) == 6 && gallery.getAdapter() instanceof BannerAdapter);
		View banner = cell(gallery, 0);
		// Banners use the same price formatting as the product cards: two decimals for the price
		// and none for the original price.
		assertEquals("¥11.50", text(banner, R.id.bigicon_banner_price));
		assertEquals("¥31", text(banner, R.id.bigicon_banner_originalprice));
		// Selecting the sixth and last banner loads page 2, for a total of 8.
		gallery.setSelection(5);
		AppRunner.waitFor("page 2", () -> count(gallery) == 8);
		gallery.performItemClick(banner, 0, 0);
		assertTrue(AppRunner.nextStarted(activity).hasExtra("CListView"));
		// Channel 1 loads 3 items, and the selected position becomes 1.
		cell(channels, 1).findViewById(R.id.banner_title).performClick();
		AppRunner.waitFor("the channel", () -> count(gallery) == 3 && count(channels) == 3);
		assertEquals(1, CListGalleryView.getSelectedPosition(view));
		assertEquals("摘要 1", text(cell(gallery, 0), R.id.picitem_summary));
		// Channel 2 shows 2 thumbnails. Clicking the first loads its list of 6 banners.
		cell(channels, 2).findViewById(R.id.banner_title).performClick();
		AppRunner.waitFor("the thumbnails", () -> count(gallery) == 2 && gallery.getAdapter() instanceof ThumbnailAdapter);
		cell(gallery, 0).performClick();
		AppRunner.waitFor("the thumbnail's list", () -> count(gallery) == 6 && gallery.getAdapter() instanceof BannerAdapter);
	}

	@Test
	public void galleryFailedStatusAndErrorOfferRetry() throws Exception {
		BaseActivity activity = open("轮播");
		CListGalleryView view = screen(activity);
		Gallery gallery = CListGalleryView.getGalleryWidget(view);
		AppRunner.waitFor("the banners", () -> count(gallery) == 6);
		ShadowAlertDialog.reset();
		JSONObject picks = ListsApi.lists.getJSONObject("picks");
		ListsApi.lists.remove("picks");
		cell((GridView) view.getChildAt(0), 1).findViewById(R.id.banner_title).performClick();
		ShadowAlertDialog status = failedStatus();
		ListsApi.lists.put("picks", picks);
		status.clickOnItem(0);
		AppRunner.waitFor("the retried channel", () -> count(gallery) == 3);
		// The test returns to channel 0 first, so that the failing page-2 load below applies to
		// its 6-banner list.
		cell((GridView) view.getChildAt(0), 0).findViewById(R.id.banner_title).performClick();
		AppRunner.waitFor("the first channel", () -> count(gallery) == 6);
		ShadowAlertDialog.reset();
		StubServer.down = true;
		gallery.setSelection(5);
		answerError(DialogInterface.BUTTON_POSITIVE);
		AppRunner.waitFor("the retried page 2", () -> count(gallery) == 8);
	}
}

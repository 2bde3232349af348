/*
 * Robolectric tests that drive the list screens opened from the home menu against StubServer,
 * checking paging, footers, row clicks, favourite removal, reloads and failure messages. Each test
 * goes through open, which starts the app, taps a home row and follows to the started screen. The
 * tests then read that screen's list through the view classes' static accessors and wait on row
 * counts with AppRunner.waitFor, since loading finishes off the test thread. Several tests change
 * ListsApi.lists or StubServer.down on purpose, so open snapshots the lists as JSON and the @After
 * method puts both back for the next test.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3543567.view.CListFullView;
import cn.zhui.client3543567.view.CListView;
import cn.zhui.client3543567.view.MListView;
import stub.ListsApi;
import stub.StubServer;
import unnamed.ActionItem;
import unnamed.FullViewAdapter;
import unnamed.FullViewListAdapter;
import unnamed.MessageHelper;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	/**
	 * JSON text of ListsApi.lists taken by open; being static it outlives each test instance, and
	 * it stays null until some test has called open.
	 */
	private static String saved;

	@After
	public void restore() throws Exception {
		// Cleared first, so a test that took the server down cannot make the next test's loads
		// fail.
		StubServer.down = false;
		if (saved != null) {
			// Rebuilt from text rather than reused, because tests remove rows and whole lists from
			// the live object.
			ListsApi.lists = new JSONObject(saved);
		}
	}

	/** Opens the home menu's row of that title and returns the screen it starts. */
	private static BaseActivity open(String title) throws Exception {
		AppRunner.server();
		// Taken after AppRunner.server(), so it records the lists as that call leaves them and
		// before the test changes anything.
		saved = ListsApi.lists.toString();
		main home = AppRunner.startApp();
		AppRunner.menuRow(home, title).performClick();
		return AppRunner.follow(home);
	}

	/**
	 * Unchecked cast whose type T comes from the caller's variable, so a wrong screen type fails
	 * with ClassCastException at that assignment rather than here.
	 */
	private static <T extends View> T screen(Activity activity) {
		return (T) ((BaseActivity) activity).contentLayout.getChildAt(0);
	}

	/** Scrolls the list to its last row, as a user would, and lays it out. */
	private static void scrollToEnd(ListView list) {
		// Selects the last data row; because rows leaves out footers, the loading footer itself is
		// never the selection.
		list.setSelection(rows(list) - 1);
		// Measuring and laying out at the list's current size and bounds makes the new selection
		// reach the shown rows without waiting for a real frame.
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
	}

	private static int rows(ListView list) {
		// Adapter counts include footer views, so 11 entries with one footer give 10 rows; a list
		// with no adapter yet counts as 0, so waitFor can poll it before loading ends.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	@Test
	public void articleListPagesToItsEndAndOpensItems() throws Exception {
		BaseActivity activity = open("文章列表");
		CListView view = screen(activity);
		ListView list = CListView.getListView(view);
		AppRunner.waitFor("page 1", () -> rows(list) == 10);
		// The footer stays hidden while no next page is loading.
		assertEquals(View.GONE, CListView.getFooterView(view).getVisibility());
		scrollToEnd(list);
		// Reaching the end starts loading page 2 and shows the footer at once.
		assertEquals(View.VISIBLE, CListView.getFooterView(view).getVisibility());
		// Page 2 adds two rows (10 + 2 = 12); waiting on the loading flag as well keeps the next
		// scroll from meeting a load still in progress.
		AppRunner.waitFor("page 2", () -> rows(list) == 12 && !CListView.isLoading(view));
		scrollToEnd(list);
		// A second scroll to the end leaves the page at 2 and hides the footer, so no third page
		// is asked for.
		assertEquals(2, CListView.getPage(view));
		assertEquals(View.GONE, CListView.getFooterView(view).getVisibility());
		// The freshly built row opens its article for a result, carrying a CListFullView extra.
		list.getAdapter().getView(0, null, list).performClick();
		Intent item = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertTrue(item.hasExtra("CListFullView"));
		CListFullView categories = screen(AppRunner.launch(item));
		ListView catList = CListFullView.getListView(categories);
		AppRunner.waitFor("list items", () -> rows(catList) == 4);
		// The list has a footer, so ListView wraps the row adapter in a HeaderViewListAdapter, and
		// the wrapped adapter is what gets checked.
		assertTrue(((HeaderViewListAdapter) catList.getAdapter()).getWrappedAdapter() instanceof FullViewListAdapter);
		assertEquals(View.GONE, catList.getAdapter().getView(0, null, catList).findViewById(R.id.article_image).getVisibility());
		// The home button restarts main with exactly CLEAR_TOP and SINGLE_TOP set.
		view.findViewById(R.id.clist_home).performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
	}

	@Test
	public void favouritesRemoveOnServerReloadOnResultAndShowEmptyTip() throws Exception {
		BaseActivity activity = open("我的收藏");
		CListView view = screen(activity);
		ListView list = CListView.getListView(view);
		AppRunner.waitFor("favourites", () -> rows(list) == 3);
		// A long click asks for confirmation; its positive button sends the removal, which the
		// server-side favourites count then confirms.
		list.getAdapter().getView(0, null, list).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.waitFor("the removal", () -> rows(list) == 2);
		assertEquals(2, ListsApi.lists.getJSONObject("fav").getJSONArray("Articles").length());
		list.getAdapter().getView(0, null, list).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Changes the server data without the screen knowing, so only a reload can bring the list
		// down to one row.
		ListsApi.lists.getJSONObject("fav").getJSONArray("Articles").remove(0);
		// Returning RESULT_OK from the opened item is what triggers that reload.
		shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, null);
		AppRunner.waitFor("the reload", () -> rows(list) == 1);
		list.getAdapter().getView(0, null, list).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Removing the last favourite swaps the list for the empty view carrying the EmptyFavTip
		// text.
		AppRunner.waitFor("the empty tip", () -> CListView.getEmptyView(view).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(activity.getString(R.string.EmptyFavTip),
				((TextView) view.findViewById(R.id.content_empty_icon_text)).getText().toString());
	}

	@Test
	public void fullListShowsPicturesLoadsMoreAndRefreshes() throws Exception {
		BaseActivity activity = open("全部列表");
		CListFullView view = screen(activity);
		ListView list = CListFullView.getListView(view);
		AppRunner.waitFor("page 1", () -> rows(list) == 10);
		View row = list.getAdapter().getView(0, null, list);
		// Rows of this list show the article picture, unlike the CListFullView opened from an
		// article, whose rows hide it.
		assertEquals(View.VISIBLE, row.findViewById(R.id.article_image).getVisibility());
		assertEquals("新闻 1", ((TextView) row.findViewById(R.id.article_title)).getText().toString());
		scrollToEnd(list);
		AppRunner.waitFor("page 2", () -> rows(list) == 12 && !CListFullView.isLoading(view));
		// Refresh drops back to the first page of 10 rows and keeps the picture adapter.
		shadowOf(activity).clickMenuItem(R.string.menu_refresh);
		AppRunner.waitFor("the refresh", () -> rows(list) == 10 && !CListFullView.isLoading(view));
		assertTrue(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof FullViewAdapter);
		// Menu item 0 switches to the plain CListView screen.
		shadowOf(activity).clickMenuItem(0);
		assertTrue(shadowOf(activity).getNextStartedActivity().hasExtra("CListView"));
	}

	@Test
	public void fullListFailedStatusShowsMessageRowAndErrorOffersRetry() throws Exception {
		BaseActivity activity = open("全部列表");
		CListFullView view = screen(activity);
		ListView list = CListFullView.getListView(view);
		AppRunner.waitFor("page 1", () -> rows(list) == 10);
		// Cleared so the wait below meets only the alert from this refresh.
		ShadowAlertDialog.reset();
		StubServer.down = true;
		shadowOf(activity).clickMenuItem(R.string.menu_refresh);
		AppRunner.waitFor("the error", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		// A refresh while the server is down shows an alert carrying the 503 status.
		assertTrue(shadowOf(error).getMessage().toString().contains("503"));
		StubServer.down = false;
		// Before retrying, the server is brought back up but the news list is removed, so the
		// retry gets a failed status instead of rows.
		ListsApi.lists.remove("news");
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A failed status replaces the rows with a SimpleAdapter holding one message row, and the
		// same message also appears as an alert.
		AppRunner.waitFor("the failed status", () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof SimpleAdapter);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("列表不存在", ((TextView) row.findViewById(R.id.full_view_text)).getText().toString());
		assertEquals("列表不存在", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void menuListPagesAndTapsRunActions() throws Exception {
		BaseActivity activity = open("菜单列表");
		MListView view = screen(activity);
		ListView list = MListView.getListView(view);
		// The first page of 20 rows is already there when the screen opens, so no wait is needed.
		assertEquals(20, rows(list));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("优惠 1", ((TextView) row.findViewById(R.id.content_newsitem_title)).getText().toString());
		assertEquals("满百减10", ((TextView) row.findViewById(R.id.content_newsitem_summary)).getText().toString());
		// The third row has no summary, so its summary view is hidden.
		assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.content_newsitem_summary).getVisibility());
		scrollToEnd(list);
		AppRunner.waitFor("page 2", () -> rows(list) == 22);
		// After page 2 brings the total to 22 rows, the list is marked as being on its last page.
		assertTrue(MListView.getListView(view).isLastPage);
		// A row built before paging still starts a CListView screen when clicked.
		row.performClick();
		assertTrue(shadowOf(activity).getNextStartedActivity().hasExtra("CListView"));
	}

	@Test
	public void menuListFailuresShowToastsAndAskThePageAgain() throws Exception {
		BaseActivity activity = open("菜单列表");
		MListView view = screen(activity);
		ListView list = MListView.getListView(view);
		JSONObject menu = ListsApi.lists.getJSONObject("menu");
		// Without the menu list, loading the next page shows a toast with the status message
		// rather than an alert.
		ListsApi.lists.remove("menu");
		scrollToEnd(list);
		AppRunner.waitFor("the status toast", () -> "列表不存在".equals(ShadowToast.getTextOfLatestToast()));
		ListsApi.lists.put("menu", menu);
		StubServer.down = true;
		// Going back to the first row before each retry makes the following scrollToEnd a new move
		// to the end.
		list.setSelection(0);
		scrollToEnd(list);
		AppRunner.waitFor("the error toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("503"));
		StubServer.down = false;
		list.setSelection(0);
		scrollToEnd(list);
		// Once the server is up, the same page 2 is asked for again and adds its two rows, so
		// failed loads did not skip it.
		AppRunner.waitFor("page 2", () -> rows(list) == 22);
		ActionItem unknown = new ActionItem();
		unknown.actionType = 272;
		unknown.actionParam = "none";
		// handleAction with type 272 and param none ends in an alert with the same status message,
		// the failure path for a first page.
		MessageHelper.handleAction(activity, unknown, null);
		AppRunner.waitFor("the failed first page", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "列表不存在".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
	}
}

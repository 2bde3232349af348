/*
 * Tests the user info and homepage screens opened from the home menu rows, against the local
 * StubServer. Before opening a screen, tests fill the server's AccountApi, UserApi, CheckoutApi
 * and AddressApi with users, orders, receivers and homepage fields. Each test waits for the
 * screen's loading view or dialog to finish, then checks texts, badges and adapter rows through
 * WeShopUserInfoView and WeShopPersonalCenterView accessors. Taps that run an action are checked
 * through the newest MessageHelper log line. Returns from started screens are replayed with
 * Robolectric's activity-result calls, which the screens answer by loading again. The static
 * server flag and UserApi's registration are reset after every test.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;
import cn.zhui.client3543567.view.WeShopUserInfoView;
import stub.AccountApi;
import stub.AddressApi;
import stub.CheckoutApi;
import stub.StubServer;
import stub.UserApi;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class UserTest {
	/**
	 * Clears the down flag and registers UserApi on the server again after each test, because some
	 * tests route the homepage path to their own replies.
	 */
	@After
	public void up() throws Exception {
		StubServer.down = false;
		UserApi.register(AppRunner.server());
	}

	/** The screen that the home row opens, once its activity runs. */
	private static View open(String row) {
		// Starts the app, taps the named home row and follows to the activity that row starts. The
		// content view is added only after that activity runs, so the method waits for a first
		// child before returning it.
		main home = AppRunner.startApp();
		AppRunner.menuRow(home, row).performClick();
		BaseActivity activity = AppRunner.follow(home);
		AppRunner.waitFor("the screen", () -> activity.contentLayout.getChildCount() > 0);
		return activity.contentLayout.getChildAt(0);
	}

	private static WeShopUserInfoView info() {
		WeShopUserInfoView view = (WeShopUserInfoView) open("个人中心");
		// The order counts load after the view appears; the loading view turning GONE marks that
		// they are in.
		AppRunner.waitFor("the order counts", () -> WeShopUserInfoView.getLoadingView(view).getVisibility() == View.GONE);
		return view;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String lastAction() {
		// Reads the newest line logged under the MessageHelper tag, which tests expect to look
		// like "action 210 收货地址"; with no line logged, get(-1) throws.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MessageHelper");
		return logs.get(logs.size() - 1).msg;
	}

	/** Back from the screen last started for a result: the activity gets the result that Android gives. */
	private static void back(Activity activity) {
		// Replays the request code of the last activity started for a result, with RESULT_CANCELED
		// and no data, as pressing back would; the screens under test load again on that result.
		shadowOf(activity).callOnActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
	}

	private static void order(String login, String state) throws Exception {
		// Appends an order that has only a State to this login's list in CheckoutApi, creating the
		// list on first use.
		CheckoutApi.orders.computeIfAbsent(login, key -> new ArrayList<JSONObject>()).add(new JSONObject().put("State", state));
	}

	@Test
	public void userInfoShowsTheUserAndTheOrderCountsAZeroHidingItsBadge() throws Exception {
		String login = AppRunner.registerUser();
		String name = AccountApi.logins.get(login);
		UserApi.homepage(name).put("Nickname", "小王");
		// These four states give two 待付款 orders and one 待评价 order, so those badges read 2 and 1.
		// No order is waiting to ship or be received, and a zero count hides its badge. 退款中 is
		// checked only for its badge being visible.
		for (String state : new String[] { "待付款", "待付款", "待评价", "退款中" }) {
			order(login, state);
		}
		WeShopUserInfoView view = info();
		// The name field shows the nickname set on the server, and the account field shows the
		// registered name.
		assertEquals("小王 " + name, text(view, R.id.user_info_name) + " " + text(view, R.id.user_info_account));
		AppRunner.waitFor("the avatar", () -> WeShopUserInfoView.getAvatarView(view).getDrawable() != null);
		assertEquals("2", WeShopUserInfoView.getWaitPayBadge(view).getText().toString());
		assertEquals(View.GONE, WeShopUserInfoView.getWaitShipBadge(view).getVisibility());
		assertEquals(View.GONE, WeShopUserInfoView.getWaitReceiveBadge(view).getVisibility());
		assertEquals("1", WeShopUserInfoView.getWaitCommentBadge(view).getText().toString());
		assertEquals(View.VISIBLE, WeShopUserInfoView.getRefundBadge(view).getVisibility());
		((ViewGroup) view.findViewById(R.id.user_info_items)).getChildAt(1).performClick();
		// The second entry in user_info_items runs action 210.
		assertEquals("action 210 收货地址", lastAction());
	}

	@Test
	public void orderLinksOpenMyOrdersAndTheReturnCountsAgain() throws Exception {
		String login = AppRunner.registerUser();
		WeShopUserInfoView view = info();
		BaseActivity activity = WeShopUserInfoView.getActivity(view);
		((ViewGroup) view.findViewById(R.id.user_info_states)).getChildAt(0).performClick();
		// The first order-state link runs action 232 with that state's title.
		assertEquals("action 232 待付款", lastAction());
		// an order is made meanwhile; back from the list the counts load again
		AppRunner.follow(activity).finish();
		order(login, "待发货");
		back(activity);
		AppRunner.waitFor("the new count", () -> "1".equals(WeShopUserInfoView.getWaitShipBadge(view).getText().toString()));
		view.findViewById(R.id.user_info_orders).performClick();
		// The all-orders link runs the same action 232 with an empty state.
		assertEquals("action 232 ", lastAction());
		AppRunner.follow(activity);
	}

	@Test
	public void orderCountsNetworkErrorShowsItsMessage() throws Exception {
		AppRunner.registerUser();
		WeShopUserInfoView view = info();
		BaseActivity activity = WeShopUserInfoView.getActivity(view);
		((ViewGroup) view.findViewById(R.id.user_info_states)).getChildAt(0).performClick();
		AppRunner.follow(activity).finish();
		// Clears earlier dialogs so the alert found afterwards belongs to the failed reload.
		ShadowAlertDialog.reset();
		// With the server down when the result arrives, the reload of the counts fails and its
		// alert shows net_error.
		StubServer.down = true;
		back(activity);
		alert(activity.getString(R.string.net_error));
	}

	@Test
	public void headerOpensTheOwnHomepageAndAfterALogOutTheScreenCloses() throws Exception {
		String login = AppRunner.registerUser();
		WeShopUserInfoView view = info();
		BaseActivity activity = WeShopUserInfoView.getActivity(view);
		// Tapping the header starts the user's own homepage and logs action 200009.
		WeShopUserInfoView.getUserInfoContainer(view).performClick();
		Intent homepage = AppRunner.nextStarted(activity);
		assertTrue(homepage.hasExtra("WeShopPersonalCenterView"));
		assertEquals("action 200009 ", lastAction());
		// back from the homepage: the info loads again
		UserApi.homepage(AccountApi.logins.get(login)).put("Nickname", "改过的名字");
		back(activity);
		AppRunner.waitFor("the new name", () -> "改过的名字".equals(text(view, R.id.user_info_name)));
		view.findViewById(R.id.user_info_settings).performClick();
		// Settings starts the options screen for a result, flagged isFromUserInfo; the test
		// launches that same intent itself so it can act inside it.
		Intent options = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertTrue(options.getBooleanExtra("isFromUserInfo", false));
		OptionListActivity list = AppRunner.launch(options);
		ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
		// The last options row logs out; confirming its dialog finishes the options screen.
		rows.getChildAt(rows.getChildCount() - 1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.waitFor("the log out", list::isFinishing);
		// The info screen stays open until it gets the options screen's result code and data,
		// passed over here by hand; only then does it finish.
		assertFalse(activity.isFinishing());
		shadowOf(activity).receiveResult(options, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void userInfoShowsTheServersRefusalOrTheNetworkError() {
		main home = AppRunner.startApp();
		// Removing the current login from AccountApi makes the server refuse, so tapping the row
		// shows "请先登录" as an alert.
		AccountApi.logins.remove(UrlConfig.loginString);
		ShadowAlertDialog.reset();
		AppRunner.menuRow(home, "个人中心").performClick();
		alert("请先登录");
		// With the server down as well, UserInfoActivity launched directly shows sysfailure.
		StubServer.down = true;
		UserInfoActivity account = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
		alert(account.getString(R.string.sysfailure));
	}

	private static void alert(String message) {
		// The wait ends once the newest dialog's message, turned into a String so equals can match
		// it, is exactly this text.
		AppRunner.waitFor("the alert " + message, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}

	@Test
	public void accountManagementOpensTheSameUserInfo() {
		AppRunner.startApp();
		// UserInfoActivity launched on its own hosts the same WeShopUserInfoView.
		UserInfoActivity account = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
		AppRunner.waitFor("the user info", () -> account.contentLayout.getChildAt(0) instanceof WeShopUserInfoView);
	}

	private static WeShopPersonalCenterView homepage(String row) {
		// The homepage counts as ready only when the loading view is GONE and the loading dialog
		// is not showing.
		WeShopPersonalCenterView view = (WeShopPersonalCenterView) open(row);
		AppRunner.waitFor("the homepage", () -> WeShopPersonalCenterView.getLoadingView(view).getVisibility() == View.GONE
				&& !WeShopPersonalCenterView.getLoadingDialog(view).isShowing());
		return view;
	}

	private static void tab(WeShopPersonalCenterView view, int index) {
		((ViewGroup) view.findViewById(R.id.pc_tabs)).getChildAt(index).performClick();
		// Each tab loads its kind under the loading dialog; waiting for the dialog to close means
		// the adapter already holds that kind's rows.
		AppRunner.waitFor("the kind", () -> !WeShopPersonalCenterView.getLoadingDialog(view).isShowing());
	}

	@Test
	public void ownHomepageShowsItsEntriesReceiversAndPeopleAndReloadsOnReturn() throws Exception {
		String login = AppRunner.registerUser();
		String name = AccountApi.logins.get(login);
		// Two follower ids and one default receiver. The test expects tab 2 to list the receiver
		// and tab 3 to list one person.
		UserApi.homepage(name).put("Followers", new JSONArray("['102', '103']"));
		AddressApi.receivers.put(login, new ArrayList<JSONObject>(List.of(new JSONObject()
				.put("ReceiverName", "张三").put("MobileNumber", "13800000000").put("FullAddress", "广东 广州 天河 体育西路1号").put("IsDefault", true))));
		WeShopPersonalCenterView view = homepage("我的主页");
		assertEquals("管理我的主页 关注 " + name, text(view, R.id.pc_name) + " " + text(view, R.id.pc_follow));
		assertEquals(1, ((ViewGroup) view.findViewById(R.id.pc_photos)).getChildCount());
		ListView list = WeShopPersonalCenterView.getListView(view);
		// Entries fill a left and a right half per row. Here 2 rows are expected, and the second
		// row's right half is INVISIBLE, so that row holds one entry.
		assertEquals(2, WeShopPersonalCenterView.getAllAdapter(view).getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("我的收藏 收货地址", text(row, R.id.pc_item_left_title) + " " + text(row, R.id.pc_item_right_title));
		assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.pc_item_right).getVisibility());
		tab(view, 2);
		row = list.getAdapter().getView(0, null, list);
		assertEquals("张三 13800000000 广东 广州 天河 体育西路1号", text(row, R.id.pc_person_name) + " " + text(row, R.id.pc_person_phone) + " " + text(row, R.id.pc_person_address));
		assertEquals(View.VISIBLE, row.findViewById(R.id.pc_person_default).getVisibility());
		tab(view, 3);
		assertEquals(1, WeShopPersonalCenterView.getListAdapter(view).getCount());
		assertEquals("搭配师小美", text(list.getAdapter().getView(0, null, list), R.id.pc_person_name));
		tab(view, 1);
		// This user has no goods, so tab 1 shows the empty view.
		assertEquals(View.VISIBLE, WeShopPersonalCenterView.getEmptyView(view).getVisibility());
		// an entry's action runs; coming back from it reloads the header
		tab(view, 0);
		list.getAdapter().getView(0, null, list).findViewById(R.id.pc_item_right).performClick();
		assertEquals("action 210 收货地址", lastAction());
		UserApi.homepage(name).put("Nickname", "新名字");
		// The result goes to the hosting activity, which is the view's context; the follow text
		// then shows the new nickname.
		back(WeShopPersonalCenterView.getContext(view));
		AppRunner.waitFor("the new name", () -> text(view, R.id.pc_follow).equals("关注 新名字"));
	}

	@Test
	public void othersGoodsComeTwoToARowAPageAtATimeToTheLastPage() throws Exception {
		AppRunner.server();
		JSONArray goods = new JSONArray();
		// Adds 20 goods to user 101's homepage. The test expects page 1 to give 10 rows and page 2
		// three more, with 新品19 on the left of row 12.
		for (int i = 0; i < 20; i++) {
			goods.put(new JSONObject().put("Title", "新品" + i).put("Subtitle", "¥" + i).put("Action", new JSONObject().put("ActionType", 1)));
		}
		UserApi.homepage("101").put("Goods", goods);
		WeShopPersonalCenterView view = homepage("店长主页");
		assertEquals("联系TA 关注 小城店长", text(view, R.id.pc_name) + " " + text(view, R.id.pc_follow));
		tab(view, 1);
		ListView list = WeShopPersonalCenterView.getListView(view);
		assertEquals(10, WeShopPersonalCenterView.getKid2Adapter(view).getCount());
		assertFalse(WeShopPersonalCenterView.getListView(view).isLastPage);
		assertEquals("纯棉T恤 碎花连衣裙", text(list.getAdapter().getView(0, null, list), R.id.pc_item_left_title) + " "
				+ text(list.getAdapter().getView(0, null, list), R.id.pc_item_right_title));
		// Selecting row 9 and laying the list out at 480x600 brings its end into view, which makes
		// the list ask for the next page.
		list.setSelection(9);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 600);
		AppRunner.waitFor("page 2", () -> WeShopPersonalCenterView.getKid2Adapter(view).getCount() == 13);
		// After page 2, isLastPage is set and the footer reports 2 loaded pages.
		assertTrue(WeShopPersonalCenterView.getListView(view).isLastPage);
		assertEquals("新品19", text(list.getAdapter().getView(12, null, list), R.id.pc_item_left_title));
		AppRunner.waitFor("the footer", () -> WeShopPersonalCenterView.getLoadedCountView(view).getText().toString().equals("已加载页数 2"));
	}

	@Test
	public void homepageRefusedByTheServerClosesItsSpinnerOnEveryKind() {
		// Every homepage call replies with failure; tab() waits for the loading dialog to close,
		// so the loop passes only if tabs 1 to 3 each close it.
		AppRunner.server().route("/weshop/user/WsHomepage.json", params -> StubServer.reply(false, "失败"));
		WeShopPersonalCenterView view = homepage("店长主页");
		for (int i = 1; i < 4; i++) {
			tab(view, i);
		}
	}

	/**
	 * Builds one entry whose goods items have only a Title and an empty Action; called with no
	 * titles, it gives an entry with an empty item list.
	 */
	private static JSONObject goods(String... titles) throws Exception {
		JSONArray items = new JSONArray();
		for (String title : titles) {
			items.put(new JSONObject().put("Title", title).put("Action", new JSONObject()));
		}
		return new JSONObject().put("Goods", new JSONObject().put("Items", items));
	}

	@Test
	public void laterGoodsPagesKeepEveryGoodOfAnEntry() throws Exception {
		// Any request without Page=2 is page 1. Each page holds one entry with two goods and one
		// with none, and PageCount 2 makes page 2 the last.
		AppRunner.server().route("/weshop/user/WsHomepage.json", params -> {
			boolean first = !"2".equals(params.get("Page"));
			JSONArray items = new JSONArray().put(first ? goods("甲", "乙") : goods("丙", "丁")).put(goods());
			return StubServer.reply(true, "").put("Paging", new JSONObject().put("PageIndex", first ? 1 : 2).put("PageCount", 2)).put("Items", items);
		});
		WeShopPersonalCenterView view = homepage("店长主页");
		tab(view, 1);
		ListView list = WeShopPersonalCenterView.getListView(view);
		// Laying out the short list at 480x600 lets it reach its end at once, so page 2 loads
		// without scrolling.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 600);
		// Two rows after page 2 show that a later page's goods form their own row, 丙 and 丁, after
		// page 1's 甲 and 乙; the entry with no goods adds no row.
		AppRunner.waitFor("page 2", () -> WeShopPersonalCenterView.getKid2Adapter(view).getCount() == 2);
		assertEquals("丙 丁", text(list.getAdapter().getView(1, null, list), R.id.pc_item_left_title) + " "
				+ text(list.getAdapter().getView(1, null, list), R.id.pc_item_right_title));
	}

	/**
	 * Sends a touch to the homepage view at x 10 and the given y, both measured from the list's
	 * top-left. The list's window position minus the view's window position turns this into the
	 * view's own coordinates.
	 */
	private static void drag(WeShopPersonalCenterView view, int action, int y) {
		int[] at = new int[2];
		int[] base = new int[2];
		WeShopPersonalCenterView.getListView(view).getLocationInWindow(at);
		view.getLocationInWindow(base);
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at[0] - base[0] + 10, at[1] - base[1] + y, 0));
	}

	private static int margin(WeShopPersonalCenterView view) {
		// The content layout's top margin is what a pull changes.
		return ((LinearLayout.LayoutParams) WeShopPersonalCenterView.getContentLayout(view).getLayoutParams()).topMargin;
	}

	@Test
	public void pullingDownPastTheMarkShowsTheMenuWhichLoadsTheKindAgain() throws Exception {
		String name = AccountApi.logins.get(AppRunner.registerUser());
		WeShopPersonalCenterView view = homepage("我的主页");
		View menu = WeShopPersonalCenterView.getMenuView(view);
		int rest = margin(view);
		// a drag takes the list from its rows after its first move
		drag(view, MotionEvent.ACTION_DOWN, 10);
		// The test expects the margin to follow half the distance from the down point: (60 - 10) /
		// 2 = 25 and (310 - 10) / 2 = 150. The menu shows only once the pull passes its mark.
		drag(view, MotionEvent.ACTION_MOVE, 30);
		drag(view, MotionEvent.ACTION_MOVE, 60);
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(rest + 25, margin(view));
		drag(view, MotionEvent.ACTION_MOVE, 310);
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(rest + 150, margin(view));
		// On release the margin springs back to rest, but the menu stays visible.
		drag(view, MotionEvent.ACTION_UP, 310);
		AppRunner.waitFor("the spring back", () -> margin(view) == rest);
		assertEquals(View.VISIBLE, menu.getVisibility());
		drag(view, MotionEvent.ACTION_DOWN, 10);
		drag(view, MotionEvent.ACTION_MOVE, 30);
		// A short pull released at 60 hides the menu again; a release at 310 shows it even though
		// no move reached that point.
		drag(view, MotionEvent.ACTION_UP, 60);
		assertEquals(View.GONE, menu.getVisibility());
		drag(view, MotionEvent.ACTION_DOWN, 10);
		drag(view, MotionEvent.ACTION_MOVE, 30);
		drag(view, MotionEvent.ACTION_UP, 310);
		assertEquals(View.VISIBLE, menu.getVisibility());
		tab(view, 3);
		// With no followers yet, tab 3 is empty.
		assertEquals(0, WeShopPersonalCenterView.getListAdapter(view).getCount());
		UserApi.homepage(name).put("Followers", new JSONArray("['102']"));
		// Tapping the menu hides it and loads the current kind again, which now finds one
		// follower.
		menu.performClick();
		assertEquals(View.GONE, menu.getVisibility());
		AppRunner.waitFor("the people again", () -> WeShopPersonalCenterView.getListAdapter(view).getCount() == 1);
	}

	@Test
	public void homepageLoadFailingOnTheNetworkClosesItsSpinner() {
		main home = AppRunner.startApp();
		// The server is down before the row is tapped, so the load fails: the dialog is dismissed,
		// no entries are added and the follow text stays empty.
		StubServer.down = true;
		AppRunner.menuRow(home, "我的主页").performClick();
		BaseActivity activity = AppRunner.follow(home);
		WeShopPersonalCenterView view = (WeShopPersonalCenterView) activity.contentLayout.getChildAt(0);
		AppRunner.waitFor("the failure", () -> shadowOf(WeShopPersonalCenterView.getLoadingDialog(view)).hasBeenDismissed());
		assertEquals(0, WeShopPersonalCenterView.getAllAdapter(view).getCount());
		assertEquals("", text(view, R.id.pc_follow));
	}
}

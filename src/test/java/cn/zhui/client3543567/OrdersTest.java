/*
 * Robolectric tests of the order screens, run against the stub server. Each test registers a new
 * user and seeds that user's orders with order(). It then opens My Orders from the home screen and
 * clicks rows, buttons and dialogs. It checks both the text the screens show and the order JSON
 * that the stub APIs change. StubServer.down and PayNotify.paid are static flags shared by every
 * test, so reset() clears them after each one. The text and row helpers build rows fresh from the
 * adapter and read the newest alert.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import cn.zhui.client3543567.view.WeShopMyOrderView;
import stub.AccountApi;
import stub.CheckoutApi;
import stub.CommentApi;
import stub.StubServer;
import unnamed.ActionItem;
import unnamed.MessageHelper;
import unnamed.OrderGroup;
import unnamed.PayNotify;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	/**
	 * Login string from AppRunner.registerUser. It keys the user's entries in CheckoutApi.orders,
	 * AccountApi.logins and CommentApi.evaluations.
	 */
	private String user;

	@Before
	public void newUser() {
		user = AppRunner.registerUser();
		// A new empty list per test means only the orders this test seeds can appear in the list.
		CheckoutApi.orders.put(user, new ArrayList<JSONObject>());
	}

	@After
	public void reset() {
		// Static flags outlive a test in the same JVM. Left true, they would make the next test's
		// loads fail or its payments succeed.
		StubServer.down = false;
		PayNotify.paid = false;
	}

	/** An order of the user on the server, as checkout leaves it (then paid, shipped... by its state). */
	private JSONObject order(int tid, String state) throws Exception {
		// Paid is false only for the unpaid state "待付款". The totals follow from the item: 59.0 × 2
		// = 118 goods, plus 8 freight, gives 126. That is the ¥126.00 the list and the detail
		// summary show.
		JSONObject order = new JSONObject().put("TID", tid).put("ShopID", 1).put("ShopName", "旗舰店")
				.put("Items", new JSONArray().put(new JSONObject().put("ItemID", 101).put("Name", "保温杯").put("Price", 59.0)
						.put("Quantity", 2).put("ImageUrl", "http://127.0.0.1:18080/images/cup.png")))
				.put("Goods", 118.0).put("Discount", 0.0).put("Freight", 8.0).put("Total", 126.0)
				.put("Receiver", "张三 北京 北京市 东城区 长安街1号").put("Note", "").put("Paid", !state.equals("待付款")).put("State", state);
		// The list holds this same object. A test that edits the returned JSON changes what the
		// server answers, and a test that reads it sees what the server wrote.
		CheckoutApi.orders.get(user).add(order);
		return order;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(BaseActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns an empty string when there is no dialog or no message. This lets waitFor
		// conditions call equals without a null check.
		return dialog == null || shadowOf(dialog).getMessage() == null ? "" : shadowOf(dialog).getMessage().toString();
	}

	private static void ok() {
		// Clicks the positive button of the newest dialog. It throws if no dialog has been shown
		// since the last reset.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static ListView list(BaseActivity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	private static View row(BaseActivity activity, int list, int position) {
		ListView view = list(activity, list);
		// Builds a new row from the adapter's current data, with no recycled view, so it reflects
		// reloads even if nothing was laid out.
		return view.getAdapter().getView(position, null, view);
	}

	/** My orders from the home screen's row. */
	private static BaseActivity myOrders() {
		main home = AppRunner.startApp();
		// Clearing dialogs left by the home screen means alert() only sees dialogs raised from the
		// orders screen.
		ShadowAlertDialog.reset();
		AppRunner.menuRow(home, "我的订单").performClick();
		return AppRunner.follow(home);
	}

	@Test
	public void myOrdersShowsTheFilteredStateWithItsHintAPageAtATime() throws Exception {
		// Seeds 25 orders, more than the first page of 20, so scrolling must fetch a second page
		// of 5. Only TID 1003 is unpaid.
		for (int i = 1; i <= 25; i++) {
			order(1000 + i, i == 3 ? "待付款" : "待发货");
		}
		BaseActivity orders = myOrders();
		assertEquals("全部订单", text(orders, R.id.my_order_hint));
		assertEquals(20, list(orders, R.id.my_order_list).getAdapter().getCount());
		View first = row(orders, R.id.my_order_list, 0);
		assertEquals("旗舰店 待发货 保温杯 ¥126.00 共1件商品", text(first, R.id.title) + " " + text(first, R.id.name) + " "
				+ text(first, R.id.subtitle) + " " + text(first, R.id.subtext) + " " + text(first, R.id.price));
		// Selecting index 19, the last loaded row, triggers the next page. The count becomes 20 +
		// 5 = 25.
		list(orders, R.id.my_order_list).setSelection(19);
		AppRunner.waitFor("page 2", () -> list(orders, R.id.my_order_list).getAdapter().getCount() == 25);
		orders.findViewById(R.id.my_order_home).performClick();
		assertEquals(main.class.getName(), AppRunner.nextStarted(orders).getComponent().getClassName());
		// the user info screen opens the orders of one state
		ActionItem item = new ActionItem();
		// Action 232 with FilterType=3 opens the list filtered to the unpaid state. That list
		// holds the single order 1003, which offers pay and cancel.
		item.actionType = 232;
		item.actionParam = "FilterType=3";
		MessageHelper.handleAction(orders, item, null);
		BaseActivity toPay = AppRunner.follow(orders);
		assertEquals("待付款", text(toPay, R.id.my_order_hint));
		assertEquals(1, list(toPay, R.id.my_order_list).getAdapter().getCount());
		assertEquals("付款 取消订单", text(row(toPay, R.id.my_order_list, 0), R.id.action1) + " "
				+ text(row(toPay, R.id.my_order_list, 0), R.id.action2));
	}

	@Test
	public void aRefusedPageShowsItsMessageAndTheNextScrollLoadsAgain() throws Exception {
		for (int i = 1; i <= 25; i++) {
			order(1000 + i, "待发货");
		}
		BaseActivity orders = myOrders();
		// Dropping the login makes the server refuse the next page with its login prompt. The name
		// is kept so the login can be put back.
		String name = AccountApi.logins.remove(user);
		list(orders, R.id.my_order_list).setSelection(19);
		AppRunner.waitFor("the refusal", () -> alert().equals("请先登录"));
		// Resetting lets the second wait see a new refusal dialog instead of matching the first
		// one again.
		ShadowAlertDialog.reset();
		// Scrolling back to the top and then to row 19 retries the refused page.
		list(orders, R.id.my_order_list).setSelection(0);
		list(orders, R.id.my_order_list).setSelection(19);
		AppRunner.waitFor("the refusal again", () -> alert().equals("请先登录"));
		AccountApi.logins.put(user, name); // the refused page comes next, not a later one
		list(orders, R.id.my_order_list).setSelection(0);
		list(orders, R.id.my_order_list).setSelection(19);
		// Reaching 25 orders proves that page 2 was loaded after the earlier refusals.
		AppRunner.waitFor("page 2", () -> WeShopMyOrderView.getOrders((WeShopMyOrderView) orders.contentLayout.getChildAt(0)).size() == 25);
	}

	@Test
	public void confirmingReceiptChangesTheOrderAndTheListShowsIt() throws Exception {
		JSONObject order = order(2001, "待收货");
		BaseActivity orders = myOrders();
		// Held before the click so its action parameters can still be checked after the list
		// reloads.
		OrderGroup group = (OrderGroup) WeShopMyOrderView.getOrders((WeShopMyOrderView) orders.contentLayout.getChildAt(0)).get(0);
		// On an order awaiting receipt, action2 is the confirm-receipt button. It asks for
		// confirmation first.
		row(orders, R.id.my_order_list, 0).findViewById(R.id.action2).performClick();
		assertEquals("确定要确认收货吗？", alert());
		ok();
		// The adapter can be null while the list reloads, so the check guards it before reading
		// row 0.
		AppRunner.waitFor("the list again", () -> list(orders, R.id.my_order_list).getAdapter() != null
				&& text(row(orders, R.id.my_order_list, 0), R.id.name).equals("待评价"));
		assertEquals("待评价", order.getString("State"));
		assertEquals("Op=receive&itemid=101&OID=2001&toUID=1", ((ActionItem) group.actions.get(1)).actionParam);
		assertEquals("评价", text(row(orders, R.id.my_order_list, 0), R.id.action1));
		// An evaluation stored under "login:TID" marks order 2001 as reviewed. The freshly opened
		// list then shows it as finished.
		CommentApi.evaluations.put(AccountApi.logins.get(user) + ":2001", new JSONObject());
		assertEquals("已完成", text(row(myOrders(), R.id.my_order_list, 0), R.id.name));
	}

	@Test
	public void orderDetailShowsItemsAddressAndSummaryAndReloadsAfterPaying() throws Exception {
		JSONObject order = order(3001, "待付款");
		BaseActivity orders = myOrders();
		row(orders, R.id.my_order_list, 0).performClick();
		BaseActivity detail = AppRunner.follow(orders);
		View item = row(detail, R.id.order_detail_list, 0);
		// Item rows show the goods subtotal, 118.00, without freight. The summary row below shows
		// the 126 paid in total.
		assertEquals("订单号：3001 保温杯 ¥59.00 ×2 待付款 合计：118.00", text(item, R.id.order_title) + " " + text(item, R.id.order_item_title)
				+ " " + text(item, R.id.order_item_detail) + " " + text(item, R.id.order_item_status) + " " + text(item, R.id.order_item_sum));
		View summary = row(detail, R.id.order_detail_list, 1);
		assertEquals("张三 北京 北京市 东城区 长安街1号", text(summary, R.id.order_address_name) + " " + text(summary, R.id.order_address_detail));
		assertTrue(text(summary, R.id.order_detail_content).endsWith("实付：¥126.00"));
		detail.findViewById(R.id.order_detail_action1).performClick();
		WeShopPayActivity pay = AppRunner.follow(detail);
		assertEquals(3001, pay.getIntent().getLongExtra("TID", 0));
		// Makes the payment notification report success when a payment method is chosen.
		PayNotify.paid = true;
		ListView methods = (ListView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
		methods.getAdapter().getView(0, null, methods).performClick();
		AppRunner.waitFor("the pay screen to close", pay::isFinishing);
		// Robolectric does not pass the result back by itself, so the pay screen's result is
		// handed to the detail screen. That result triggers the detail screen's reload.
		shadowOf(detail).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), null);
		AppRunner.waitFor("the detail again", () -> text(row(detail, R.id.order_detail_list, 0), R.id.order_item_status).equals("待发货"));
		// Once the order is paid, the pay button is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.order_detail_action1).getVisibility());
		assertTrue(order.getBoolean("Paid"));
	}

	@Test
	public void logisticsShowTheOrdersShippingRecords() throws Exception {
		// The shipping data is added after order() returns. This works because the server's list
		// holds the same object.
		order(4001, "待收货").put("Shipping", new JSONObject().put("Company", "顺丰速运").put("Number", "SF100")
				.put("Records", new JSONArray().put(new JSONObject().put("Time", "2024-05-01 10:00").put("Text", "已揽收"))));
		BaseActivity orders = myOrders();
		// On an order awaiting receipt, action1 opens its logistics.
		row(orders, R.id.my_order_list, 0).findViewById(R.id.action1).performClick();
		BaseActivity logistics = AppRunner.follow(orders);
		ViewGroup rows = (ViewGroup) ((ViewGroup) logistics.contentLayout.getChildAt(0)).getChildAt(0);
		// The first row joins the carrier and the waybill number. Each later row puts a record's
		// time and text on two lines.
		assertEquals("顺丰速运 运单号：SF100", ((TextView) rows.getChildAt(0)).getText().toString());
		assertEquals("2024-05-01 10:00\n已揽收", ((TextView) rows.getChildAt(1)).getText().toString());
	}

	@Test
	public void refusedOperationAndNetworkErrorShowTheirMessage() throws Exception {
		JSONObject order = order(5001, "待收货");
		BaseActivity orders = myOrders();
		row(orders, R.id.my_order_list, 0).performClick();
		BaseActivity detail = AppRunner.follow(orders);
		// The state changes on the server after the detail screen has loaded. The screen still
		// offers confirm receipt, but the server refuses it with its own message.
		order.put("State", "退换货");
		detail.findViewById(R.id.order_detail_action2).performClick();
		assertEquals("确定要确认收货吗？", alert());
		ok();
		AppRunner.waitFor("the refusal", () -> alert().equals("订单当前状态为退换货，不能进行此操作"));
		assertEquals("退换货", order.getString("State"));
		main home = AppRunner.startApp();
		// With the stub server down, the My Orders action shows the app's net_error message.
		StubServer.down = true;
		MessageHelper.handleAction(home, AppRunner.item(home, "我的订单"), null);
		AppRunner.waitFor("the network error", () -> alert().equals(orders.getString(R.string.net_error)));
	}
}

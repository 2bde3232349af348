/*
 * Walks through buying under Robolectric: the cart, the order cart with freight, quantities,
 * coupons and notes, the single-item confirm screen, and the pay screens with their plugin
 * download and payment results. Each test has a newly registered user; cart(), address() and
 * order() write straight into CoreApi.carts, AddressApi.receivers and CheckoutApi.orders, and
 * assertions read the same maps back. Tests that skip cart() see the cart the server gives a new
 * user, which the cart test shows as two shops totalling ¥146.00. PayNotify.paid decides whether a
 * payment attempt reports paid; @After clears it, brings the server up and registers the checkout
 * routes again.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3543567.component.MyRange;
import stub.AddressApi;
import stub.CheckoutApi;
import stub.CoreApi;
import stub.StubServer;
import unnamed.ActionItem;
import unnamed.MessageHelper;
import unnamed.PayNotify;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
	/**
	 * JUnit creates a new instance for each test, so this field holds that test's user only.
	 */
	private String user;

	@Before
	public void newUser() {
		user = AppRunner.registerUser();
	}

	@After
	public void unpaid() throws Exception {
		PayNotify.paid = false;
		StubServer.down = false;
		CheckoutApi.register(AppRunner.server());
	}

	/** Puts the items (id, quantity, ...) in the user's cart on the server. */
	private void cart(int... items) throws Exception {
		JSONArray cart = new JSONArray();
		// The arguments come in pairs of item id and quantity, so cart(101, 2, 102, 1) makes two
		// lines; an odd count throws on items[i + 1].
		for (int i = 0; i < items.length; i += 2) {
			cart.put(new JSONObject().put("ItemID", items[i]).put("Quantity", items[i + 1]));
		}
		// The user's whole cart is replaced, not appended to.
		CoreApi.carts.put(user, cart);
	}

	/** Gives the user a default address in the city (2: 北京市, 9: 深圳市). */
	private void address(int city) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		// The ID is 900 plus the city, so address(2) gives 902; all other fields are the same for
		// every city.
		list.add(new JSONObject().put("ID", 900 + city).put("City", city).put("ReceiverName", "张三").put("MobileNumber", "13800000000")
				.put("Address", "长安街1号").put("FullAddress", "北京 北京市 东城区 长安街1号").put("IsDefault", true));
		// The list replaces any earlier addresses, so this becomes the user's only address and it
		// is the default.
		AddressApi.receivers.put(user, list);
	}

	private static String alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Dialogs without a message, such as list dialogs, count as an empty string, the same as
		// no dialog.
		return dialog == null || shadowOf(dialog).getMessage() == null ? "" : shadowOf(dialog).getMessage().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static View screen(BaseActivity activity) {
		return activity.contentLayout.getChildAt(0);
	}

	private static BaseActivity openFromHome(String row) {
		main home = AppRunner.startApp();
		// Dropping dialogs from start-up keeps alert() from matching a message the test did not
		// cause.
		ShadowAlertDialog.reset();
		AppRunner.menuRow(home, row).performClick();
		return AppRunner.follow(home);
	}

	private BaseActivity openOrderCart() {
		BaseActivity cart = openFromHome("购物车");
		screen(cart).findViewById(R.id.cart_checkout).performClick();
		return AppRunner.follow(cart);
	}

	private static ListView list(BaseActivity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	private static String total(BaseActivity orderCart) {
		return text(orderCart, R.id.order_cart_total);
	}

	/** Clicks the dialog's list entry. */
	private static void choose(int entry) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// entry is the zero-based index in the dialog's item list.
		shadowOf(dialog).clickOnItem(entry);
	}

	@Test
	public void cartShowsItemsByShop() throws Exception {
		BaseActivity cart = openFromHome("购物车");
		ListView rows = list(cart, R.id.cart_list);
		// Four rows: a shop header, its item, a second shop header and its item; the headers are
		// plain TextViews.
		assertEquals(4, rows.getAdapter().getCount());
		assertEquals("旗舰店", ((TextView) rows.getAdapter().getView(0, null, rows)).getText().toString());
		View cup = rows.getAdapter().getView(1, null, rows);
		// The line total is the unit price times the count: 59.00 × 2 = 118.00.
		assertEquals("保温杯 ¥59.00 ×2 ¥118.00", text(cup, R.id.cart_item_name) + " " + text(cup, R.id.cart_item_price) + " "
				+ text(cup, R.id.cart_item_count) + " " + text(cup, R.id.cart_item_total));
		assertEquals("图书城", ((TextView) rows.getAdapter().getView(2, null, rows)).getText().toString());
		// 146.00 less the 118.00 above leaves 28.00 for the second shop's line.
		assertEquals("合计：¥146.00", text(cart, R.id.cart_total));
	}

	@Test
	public void orderCartTotalsFollowFreightQuantityAndCoupon() throws Exception {
		cart(101, 2, 102, 1, 201, 1);
		address(2);
		BaseActivity orderCart = openOrderCart();
		assertEquals("收货人： 张三  13800000000", text(orderCart, R.id.order_cart_receiver_name));
		// The total changes once the freight reply has arrived, so it is waited for.
		AppRunner.waitFor("the freight", () -> total(orderCart).equals("合计：¥204.50"));
		ListView rows = list(orderCart, R.id.order_cart_list);
		View shop = rows.getChildAt(0);
		// The first shop holds 2 of item 101 and 1 of item 102, so 3 pieces.
		assertEquals("3件   ¥163.50", text(shop, R.id.oimlistitem_detail) + " " + text(shop, R.id.oimlistitem_price));
		assertEquals("快递", text(shop, R.id.wsoscs_couponexpand));
		EditText quantity = (EditText) rows.getAdapter().getView(1, null, rows).findViewById(R.id.wsoci_quantity);
		assertEquals("2", quantity.getText().toString());
		// The field is touched first, as a user would, before its text changes.
		quantity.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
		quantity.setText("3");
		// The total is recalculated at once: 204.50 + 59.00 for the extra piece gives 263.50.
		assertEquals("合计：¥263.50", total(orderCart));
		// The new quantity reaches the server's cart later, so that is waited for.
		AppRunner.waitFor("the server's cart", () -> CoreApi.carts.get(user).optJSONObject(0).optInt("Quantity") == 3);
		rows.getChildAt(0).findViewById(R.id.wsoscs_coupon_expand_panel).performClick();
		choose(1);
		// Coupon entry 1 takes 10.00 off: 263.50 − 10.00 = 253.50.
		assertEquals("合计：¥253.50", total(orderCart));
		AppRunner.waitFor("the shop row", () -> text(list(orderCart, R.id.order_cart_list).getChildAt(0), R.id.wsocsc_discount).equals("优惠 -¥10.00"));
		JSONObject guangzhou = new JSONObject().put("ID", 906).put("City", 6).put("ReceiverName", "李四").put("MobileNumber", "13900000000").put("Address", "天河路1号");
		// The second address is added on the server, so the address list opened next holds two
		// entries.
		AddressApi.receivers.get(user).add(guangzhou);
		orderCart.findViewById(R.id.order_cart_receiver).performClick();
		Intent[] picker = new Intent[1];
		AppRunner.waitFor("the address list", () -> (picker[0] = AppRunner.nextStarted(orderCart)) != null);
		assertEquals(2, ((unnamed.ReceiverAddressList) picker[0].getSerializableExtra("ReceiverInfo")).items.size());
		// The pick is handed back as the address list would send it, with result code 10002 and
		// the chosen address.
		shadowOf(orderCart).receiveResult(picker[0], 10002, new Intent().putExtra("ReceiverInfo", new unnamed.ReceiverInfo(guangzhou)));
		// The city 6 freight raises the total by 2.00, from 253.50 to 255.50.
		AppRunner.waitFor("the freight to 广州", () -> total(orderCart).equals("合计：¥255.50"));
		assertEquals("天河路1号", text(orderCart, R.id.order_cart_receiver_address));
	}

	@Test
	public void submitMakesOrdersEmptiesCartAndPaysOnlyWhenTheServiceSaysPaid() throws Exception {
		address(2);
		BaseActivity orderCart = openOrderCart();
		// The order total is 13.00 above the 146.00 the cart screen shows for the same items.
		AppRunner.waitFor("the freight", () -> total(orderCart).equals("合计：¥159.00"));
		ListView rows = list(orderCart, R.id.order_cart_list);
		rows.getChildAt(0).findViewById(R.id.wsoscs_coupon_expand_panel).performClick();
		choose(1);
		// Clicking a shop row opens a note dialog whose view is an EditText.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("请尽快发货");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		orderCart.findViewById(R.id.order_cart_submit).performClick();
		WeShopPayActivity pay = AppRunner.follow(orderCart);
		List<JSONObject> orders = CheckoutApi.orders.get(user);
		// The order cart holds two shops, and the server makes one order for each.
		assertEquals(2, orders.size());
		// The first order keeps the note and the 10.00 coupon, with a total of 116.00.
		assertEquals("请尽快发货 10.0 116.0", orders.get(0).getString("Note") + " " + orders.get(0).getDouble("Discount") + " " + orders.get(0).getDouble("Total"));
		// The pay screen receives the new orders' TIDs joined by commas in order.
		assertEquals(orders.get(0).getInt("TID") + "," + orders.get(1).getInt("TID"), pay.getIntent().getStringExtra("TIDs"));
		assertEquals(0, CoreApi.carts.get(user).length());
		payWithAlipay(pay);
		AppRunner.waitFor("the unpaid answer", () -> alert().equals("订单尚未支付：已取消支付"));
		// While PayNotify.paid is false the pay attempt reports cancelled and the order stays
		// unpaid.
		assertFalse(orders.get(0).getBoolean("Paid"));
		PayNotify.paid = true;
		payWithAlipay(pay);
		AppRunner.waitFor("the pay screen to close", pay::isFinishing);
		// Once paid, the pay screen closes and both orders from one submit are marked paid.
		assertTrue(orders.get(0).getBoolean("Paid") && orders.get(1).getBoolean("Paid"));
	}

	/** Picks the first pay method. */
	private static void payWithAlipay(Activity pay) {
		// The pay method list is the first child of the activity's content view.
		ListView methods = (ListView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
		methods.getAdapter().getView(0, null, methods).performClick();
	}

	@Test
	public void aRecycledQuantityFieldChangesOnlyItsNewItem() throws Exception {
		cart(101, 2, 102, 1);
		address(2);
		BaseActivity orderCart = openOrderCart();
		AppRunner.waitFor("the freight", () -> total(orderCart).equals("合计：¥171.50"));
		ListView rows = list(orderCart, R.id.order_cart_list);
		View cup = rows.getAdapter().getView(1, null, rows);
		EditText quantity = (EditText) cup.findViewById(R.id.wsoci_quantity);
		quantity.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
		quantity.setText("3");
		// the row scrolls away and its view comes back for the other item
		rows.getAdapter().getView(2, cup, rows);
		// The reused field now shows the second item's quantity of 1.
		assertEquals("1", quantity.getText().toString());
		// The total is still 171.50 + 59.00 = 230.50, so rebinding the field did not write 1 back
		// into the first item.
		assertEquals("合计：¥230.50", total(orderCart));
	}

	@Test
	public void networkErrorsOfFreightAndSubmitShowTheirMessage() throws Exception {
		address(2);
		BaseActivity orderCart = openOrderCart();
		AppRunner.waitFor("the freight", () -> total(orderCart).equals("合计：¥159.00"));
		orderCart.findViewById(R.id.order_cart_receiver).performClick();
		Intent[] picker = new Intent[1];
		AppRunner.waitFor("the address list", () -> (picker[0] = AppRunner.nextStarted(orderCart)) != null);
		// The server goes down after the address list is open, so the freight request for the
		// newly picked address fails.
		StubServer.down = true;
		JSONObject other = new JSONObject().put("ID", 906).put("City", 6).put("ReceiverName", "李四").put("MobileNumber", "13900000000").put("Address", "天河路1号");
		shadowOf(orderCart).receiveResult(picker[0], 10002, new Intent().putExtra("ReceiverInfo", new unnamed.ReceiverInfo(other)));
		AppRunner.waitFor("the freight's error", () -> alert().equals(orderCart.getString(R.string.net_error)));
		// After the reset, alert() returns an empty string until a new alert appears, so the next
		// wait cannot match the freight error.
		ShadowAlertDialog.reset();
		orderCart.findViewById(R.id.order_cart_submit).performClick();
		AppRunner.waitFor("the submit's error", () -> alert().equals(orderCart.getString(R.string.net_error)));
	}

	@Test
	public void submitWithoutAddressAsksForOneAndOpensTheForm() throws Exception {
		cart(101, 1);
		BaseActivity orderCart = openOrderCart();
		orderCart.findViewById(R.id.order_cart_submit).performClick();
		// Without any address the alert is shown at once, with no server call to wait for.
		assertEquals("请填写收货地址！", alert());
		orderCart.findViewById(R.id.order_cart_receiver).performClick();
		Intent form = AppRunner.nextStarted(orderCart);
		// With no address, the receiver row opens the add form, action type 211, rather than the
		// address list.
		assertEquals(211, ((ActionItem) form.getSerializableExtra("ActionItem")).actionType);
	}

	@Test
	public void submitRefusedShowsTheServersMessage() throws Exception {
		cart(201, 1);
		address(9);
		BaseActivity orderCart = openOrderCart();
		AppRunner.waitFor("the freight", () -> text(list(orderCart, R.id.order_cart_list).getChildAt(0), R.id.wsocs_name).equals("图书城"));
		orderCart.findViewById(R.id.order_cart_submit).performClick();
		AppRunner.waitFor("the refusal", () -> alert().equals("图书城不配送到该地区"));
		// The refused submit leaves no order list for the user.
		assertEquals(null, CheckoutApi.orders.get(user));
	}

	@Test
	public void orderConfirmCountCouponAndPromotionChangeTheTotalAndSubmitOpensPay() throws Exception {
		address(2);
		BaseActivity confirm = openFromHome("立即购买");
		// One unit costs ¥67.00 on this screen.
		assertEquals("保温杯 ¥67.00", text(confirm, R.id.order_submit_title) + " " + text(confirm, R.id.order_submit_total));
		confirm.findViewById(R.id.order_submit_count).performClick();
		Dialog range = ShadowDialog.getLatestDialog();
		((MyRange) range.findViewById(R.id.range_picker)).setValue(4);
		range.findViewById(R.id.range_ok).performClick();
		// Going from one to four adds 177.00, three more at 59.00, giving 244.00.
		AppRunner.waitFor("the new count", () -> text(confirm, R.id.order_submit_total).equals("¥244.00"));
		confirm.findViewById(R.id.order_submit_coupon).performClick();
		choose(1);
		AppRunner.waitFor("the coupon", () -> text(confirm, R.id.order_submit_total).equals("¥234.00"));
		confirm.findViewById(R.id.order_submit_promotion).performClick();
		choose(1);
		// The coupon takes 10.00 off and the promotion 20.00 more: 244.00 − 10.00 − 20.00 =
		// 214.00.
		AppRunner.waitFor("the promotion", () -> text(confirm, R.id.order_submit_total).equals("¥214.00"));
		assertEquals("满100减10 满200减20", text(confirm, R.id.order_submit_coupon) + " " + text(confirm, R.id.order_submit_promotion));
		confirm.findViewById(R.id.order_submit_button).performClick();
		WeShopPayActivity pay = AppRunner.follow(confirm);
		JSONObject order = CheckoutApi.orders.get(user).get(0);
		// The stored order keeps the chosen count of 4 and the total of 214.00.
		assertEquals("4 214.0", order.getJSONArray("Items").getJSONObject(0).getInt("Quantity") + " " + order.getDouble("Total"));
		assertEquals(String.valueOf(order.getInt("TID")), pay.getIntent().getStringExtra("TIDs"));
	}

	@Test
	public void orderWithNothingToPayOpensTheDonePage() throws Exception {
		address(2);
		main home = AppRunner.startApp();
		ActionItem item = new ActionItem();
		item.actionType = 251;
		// Action type 251 with an item id and count opens the confirm screen directly for that
		// item.
		item.actionParam = "ItemID=301&Count=1";
		MessageHelper.handleAction(home, item, null);
		BaseActivity confirm = AppRunner.follow(home);
		confirm.findViewById(R.id.order_submit_button).performClick();
		BaseActivity done = AppRunner.follow(confirm);
		assertEquals(done.getString(R.string.order_done), ((TextView) screen(done)).getText().toString());
		// With nothing to pay, submit skips the pay screen, shows the done page and the order is
		// already marked paid.
		assertTrue(CheckoutApi.orders.get(user).get(0).getBoolean("Paid"));
	}

	/** An unpaid order of the user on the server. */
	private void order(int tid) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		// The order is unpaid with a total of 67.0.
		list.add(new JSONObject().put("TID", tid).put("Total", 67.0).put("Paid", false));
		CheckoutApi.orders.put(user, list);
	}

	/** The pay screen that an order's pay action (253) opens from the cart. */
	private static WeShopPayActivity payScreen(String param, String payTypes) {
		BaseActivity cart = openFromHome("购物车");
		ActionItem item = new ActionItem();
		item.actionType = 253;
		item.actionParam = param;
		item.payTypeList = payTypes;
		// The pay action is handled from the cart screen, so that screen starts the pay screen.
		MessageHelper.handleAction(cart, item, null);
		return AppRunner.follow(cart);
	}

	@Test
	public void payActionWithoutUmsPluginDownloadsItFromTheSetting() throws Exception {
		order(99999);
		WeShopPayActivity pay = payScreen("TID=99999", "[{\"Type\": 5, \"Title\": \"全民付\"}]");
		// The TID from TID=99999 reaches the pay screen as a long extra.
		assertEquals(99999, pay.getIntent().getLongExtra("TID", 0));
		payWithAlipay(pay);
		// Choosing a method whose plugin is not installed asks to download it first.
		assertEquals(pay.getString(R.string.pay_plugin_download), alert());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent[] install = new Intent[1];
		AppRunner.waitFor("the installer", () -> (install[0] = AppRunner.nextStarted(pay)) != null);
		File apk = new File(pay.getCacheDir(), "umspay.apk");
		// The plugin is saved as umspay.apk in the cache folder, and the installer intent points
		// at that file.
		assertEquals(apk.getPath(), install[0].getData().getPath());
		assertEquals(4200, apk.length());
		// The whole 4200 bytes arrived, so the progress dialog ends at 100.
		assertEquals(100, WeShopPayActivity.getDownloadDialog(pay).getProgress());
		// a package over 21 MB shows its share too
		pay.fileSize = 40000000;
		pay.downloadedSize = 30000000;
		WeShopPayActivity.sendDownloadMessage(pay, 1);
		// 30000000 of 40000000 bytes is 30000000 × 100 / 40000000 = 75 percent.
		AppRunner.waitFor("the progress", () -> WeShopPayActivity.getDownloadDialog(pay).getProgress() == 75);
	}

	@Test
	public void payPluginDownloadThatFailsShowsTheErrorAndInstallsNothing() throws Exception {
		// Launched directly with an empty pay type list, so only the download prompt is exercised.
		WeShopPayActivity pay = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), WeShopPayActivity.class).putExtra("PayTypeList", "[]"));
		pay.promptPayPluginDownload();
		StubServer.down = true;
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The failed download shows an error in the progress dialog that includes 503.
		AppRunner.waitFor("the error", () -> shadowOf(WeShopPayActivity.getDownloadDialog(pay)).getMessage().toString().contains("503"));
		assertEquals(null, AppRunner.nextStarted(pay));
		// Pressing back must close the progress dialog after the failure.
		WeShopPayActivity.getDownloadDialog(pay).onBackPressed();
		assertFalse(WeShopPayActivity.getDownloadDialog(pay).isShowing());
	}

	@Test
	public void payRefusedOrWithIncompleteDataClosesTheWaitAndSaysSo() throws Exception {
		android.content.pm.PackageInfo plugin = new android.content.pm.PackageInfo();
		plugin.packageName = RuntimeEnvironment.getApplication().getString(R.string.pay_plugin_package);
		// Installing the plugin package keeps the pay screen from asking to download it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plugin);
		WeShopPayActivity pay = payScreen("TID=99996", "[{\"Type\": 2, \"Title\": \"银联手机支付\"}, {\"Type\": 5, \"Title\": \"全民付\"}]");
		ListView methods = (ListView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
		methods.getAdapter().getView(0, null, methods).performClick();
		AppRunner.waitFor("the refusal", () -> pay.getString(R.string.pay_error).equals(ShadowToast.getTextOfLatestToast()));
		// A refused payment shows pay_error and must close the wait dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The reply now carries OrderInfo "UMS|99996", which the screen reports as incomplete.
		AppRunner.server().route("/weshop/order/WsOrderPay.json", params -> StubServer.reply(true, "").put("OrderInfo", "UMS|99996"));
		methods.getAdapter().getView(1, null, methods).performClick();
		AppRunner.waitFor("the incomplete data", () -> pay.getString(R.string.pay_info_incomplete).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void payListShowsAlipaysAnswerAndClosesWhenPaid() throws Exception {
		order(99998);
		main home = AppRunner.startApp();
		ShadowAlertDialog.reset();
		ActionItem item = new ActionItem();
		item.actionType = 10;
		item.extraParams = "&TIDs=99998";
		item.uiControl = 7;
		// Action type 10 with these TIDs and uiControl 7 opens the pay list.
		MessageHelper.handleAction(home, item, null);
		PaylistActivity list = AppRunner.follow(home);
		StubServer.down = true;
		ListView methods = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
		methods.getAdapter().getView(1, null, methods).performClick();
		AppRunner.waitFor("the failure", () -> list.getString(R.string.error_pay).equals(ShadowToast.getTextOfLatestToast()));
		// A failed pay request shows error_pay and closes the wait dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		StubServer.down = false;
		payWithAlipay(list);
		AppRunner.waitFor("Alipay's answer", () -> alert().equals("已取消支付"));
		PayNotify.paid = true;
		payWithAlipay(list);
		AppRunner.waitFor("the pay list to close", list::isFinishing);
		// The pay list closes with result code 7, the uiControl value of the action that opened
		// it.
		assertEquals(7, shadowOf(list).getResultCode());
		assertTrue(CheckoutApi.orders.get(user).get(0).getBoolean("Paid"));
	}
}

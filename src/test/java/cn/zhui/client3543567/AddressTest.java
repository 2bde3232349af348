/*
 * Drives the receiver-address screens end to end under Robolectric against the test server: the
 * address list, the add and edit form, the three-level region picker and the detail screen. Each
 * test starts with no stored addresses and a newly registered user. It seeds rows straight into
 * AddressApi.receivers, then opens the screens from the home menu, using AppRunner to follow each
 * activity the app starts. Results that a closing screen sets reach the parent only through
 * back(), so tests call it from the innermost child outward before they read a parent. The @After
 * step brings the server back up and registers the address routes again after tests that take it
 * down or swap a route.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3543567.view.WeShopReceiverAddressDetailView;
import cn.zhui.client3543567.view.WeShopReceiverAddressMgtView;
import cn.zhui.client3543567.view.WeShopSelectCityView;
import stub.AddressApi;
import stub.StubServer;
import unnamed.ReceiverInfo;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
	@Before
	public void noAddresses() {
		// Clears the map for every user, not only this one, so rows seeded by an earlier test can
		// never show in this test's list.
		AddressApi.receivers.clear();
		// A fresh user per test gives saved() an empty list to start from.
		user = AppRunner.registerUser();
	}

	@After
	public void serverAsBefore() {
		// Tests that set down leave it set when they end; the next test needs a working server
		// from its first request.
		StubServer.down = false;
		// Registering the address routes again replaces any route a test overrode with
		// server().route(...), such as the failing list route.
		AddressApi.register(AppRunner.server());
	}

	private static String user;

	/** The addresses of the app's user. */
	private static List<JSONObject> saved() {
		// Creates the list on first use and returns that same object each time, so seeds and
		// assertions work on the list stored under the user's key, and later changes made through
		// the server show up in it.
		if (!AddressApi.receivers.containsKey(user)) {
			AddressApi.receivers.put(user, new ArrayList<JSONObject>());
		}
		return AddressApi.receivers.get(user);
	}

	/** Adds an address in 北京 for the app's user on the server, as the add form would. */
	private static void seed(int id, String name, boolean isDefault) throws Exception {
		// Every seed uses province, city and district codes 1, 2 and 3; the id goes into the
		// street, mobile and full address, so seed(2, ...) yields 长安街2号 and 13800000002, which the
		// detail test reads back.
		saved().add(new JSONObject().put("ID", id).put("Province", 1).put("City", 2).put("District", 3)
				.put("Address", "长安街" + id + "号").put("ReceiverName", name).put("MobileNumber", "1380000000" + id)
				.put("PostCode", "100010").put("IsDefault", isDefault).put("FullAddress", "北京 北京市 东城区 长安街" + id + "号"));
	}

	/** Opens the address list from its home-menu row and waits for the given number of rows. */
	private static BaseActivity openList(int rows) {
		BaseActivity list = openList();
		// rows(list) is null until the adapter is set, so the null check must come first; waiting
		// for the exact count also lets the server reply finish loading.
		AppRunner.waitFor("the addresses", () -> rows(list) != null && rows(list).getAdapter().getCount() == rows);
		return list;
	}

	private static BaseActivity openList() {
		main home = AppRunner.startApp();
		AppRunner.menuRow(home, "收货地址").performClick();
		return AppRunner.follow(home);
	}

	private static ListView rows(BaseActivity list) {
		ListView view = (ListView) list.findViewById(R.id.address_list);
		// Returning null before an adapter is set lets wait conditions test for a list that has
		// not loaded yet instead of failing on a null adapter.
		return view.getAdapter() == null ? null : view;
	}

	private static View row(BaseActivity list, int i) {
		// Builds a fresh row from the adapter, so this works even though the ListView is never
		// measured or laid out.
		return rows(list).getAdapter().getView(i, null, rows(list));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Hands the child's result to the screen that started it, as Android does when it closes. */
	private static void back(Activity child, Activity parent) {
		// Waiting for isFinishing first makes sure the result code and data the child set are
		// final before they are passed on.
		AppRunner.waitFor("the screen to close", child::isFinishing);
		// Robolectric does not call the parent's onActivityResult by itself when a child finishes;
		// without this the parent never sees the pick.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static String alert() {
		// An empty string when no dialog has been shown lets wait conditions compare with equals
		// without null checks.
		return ShadowAlertDialog.getLatestAlertDialog() == null ? "" : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static BaseActivity clickAndFollow(BaseActivity from, View view) {
		view.performClick();
		return AppRunner.follow(from);
	}

	private static BaseActivity level(BaseActivity picker, int row) {
		// The picker's ListView is the first child of the picker view, which is the first child of
		// contentLayout; a change in that nesting breaks every region test.
		ListView list = (ListView) ((android.view.ViewGroup) picker.contentLayout.getChildAt(0)).getChildAt(0);
		return clickAndFollow(picker, list.getAdapter().getView(row, null, list));
	}

	@Test
	public void listShowsAddressesAndPicksOne() throws Exception {
		seed(1, "张三", true);
		seed(2, "李四", false);
		BaseActivity list = openList(2);
		assertEquals("张三", ((TextView) row(list, 0).findViewById(R.id.receiver_name)).getText().toString());
		assertEquals("长安街1号", ((TextView) row(list, 0).findViewById(R.id.receiver_address)).getText().toString());
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.default_flag).getVisibility());
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.default_flag).getVisibility());
		// The pick is made by clicking the row's title view; the list then sets its result and
		// finishes.
		row(list, 1).findViewById(R.id.item_title).performClick();
		// Row 1 is the seed with id 2, so the returned ReceiverInfo must carry id 2 with result
		// code 10002.
		assertEquals(10002, shadowOf(list).getResultCode());
		assertEquals(2, ((ReceiverInfo) shadowOf(list).getResultIntent().getSerializableExtra("ReceiverInfo")).id);
		assertTrue(list.isFinishing());
	}

	@Test
	public void listFailedStatusShowsItsAlert() {
		// The replaced route answers with a failed status, and the alert must show the server's
		// message text as sent.
		AppRunner.server().route("/weshop/user/WsReceiverList.json", params -> StubServer.reply(false, "请先登录"));
		openList();
		AppRunner.waitFor("the alert", () -> alert().equals("请先登录"));
	}

	@Test
	public void addFormPicksRegionChecksFieldsInOrderAndSaves() {
		BaseActivity list = openList(0);
		BaseActivity form = clickAndFollow(list, list.findViewById(R.id.address_add_btn));
		View save = form.findViewById(R.id.address_save);
		// With nothing filled in, the first check to fail is the region, before any text field.
		save.performClick();
		assertEquals(form.getString(R.string.receiver_info_address_info_error_hint_one), ShadowToast.getTextOfLatestToast());
		BaseActivity provinces = clickAndFollow(form, form.findViewById(R.id.address_region));
		// Province row 1, then city row 2, then district row 2 give 广东 深圳市 南山区, checked below.
		BaseActivity cities = level(provinces, 1);
		BaseActivity districts = level(cities, 2);
		ListView last = (ListView) ((android.view.ViewGroup) districts.contentLayout.getChildAt(0)).getChildAt(0);
		last.getAdapter().getView(2, null, last).performClick();
		// Results go back one level at a time, innermost first, so each picker holds its child's
		// choice before its own result reaches its parent.
		back(districts, cities);
		back(cities, provinces);
		back(provinces, form);
		assertEquals("广东 深圳市 南山区", text(form, R.id.address_province) + " " + text(form, R.id.address_city) + " " + text(form, R.id.address_district));
		int[] fields = { R.id.address_address, R.id.address_name, R.id.address_mobile, R.id.address_post_code };
		String[] values = { "科技园1号", "王五", "139 0000 0000", "518000" };
		int[] hints = { R.string.receiver_info_address_info_error_hint_two, R.string.receiver_info_address_info_error_hint_three,
				R.string.receiver_info_address_info_error_hint_four, R.string.receiver_info_address_info_error_hint_five };
		// On pass i only the fields before i are filled, so each save must fail with hint i; this
		// pins the check order to address, name, mobile, then post code.
		for (int i = 0; i < fields.length; i++) {
			save.performClick();
			assertEquals(form.getString(hints[i]), ShadowToast.getTextOfLatestToast());
			((EditText) form.findViewById(fields[i])).setText(values[i]);
		}
		save.performClick();
		back(form, list);
		// 10003 is the add form's result code, while the edit form in the detail test returns
		// 10001.
		assertEquals(10003, shadowOf(form).getResultCode());
		JSONObject stored = saved().get(0);
		// The id in the returned ReceiverInfo must be the ID the server gave the new row, not a
		// value made up on the phone.
		assertEquals(stored.optInt("ID"), ((ReceiverInfo) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo")).id);
		// The full address is the picked region names plus the street, joined with spaces.
		assertEquals("广东 深圳市 南山区 科技园1号", stored.optString("FullAddress"));
		// The mobile number is stored as typed, spaces included.
		assertEquals("139 0000 0000", stored.optString("MobileNumber"));
		// Only after the form's result reaches the list does it reload and show the new row.
		AppRunner.waitFor("the list to reload", () -> rows(list).getAdapter().getCount() == 1);
	}

	@Test
	public void regionWithNothingBelowAndNoRegionsShowTheirMessages() throws Exception {
		BaseActivity list = openList(0);
		BaseActivity form = clickAndFollow(list, list.findViewById(R.id.address_add_btn));
		BaseActivity provinces = clickAndFollow(form, form.findViewById(R.id.address_region));
		ListView rows = (ListView) ((android.view.ViewGroup) provinces.contentLayout.getChildAt(0)).getChildAt(0);
		// Province row 2 has no cities below it, so the picker shows the sales-area alert and, as
		// the next line checks, starts no further screen.
		rows.getAdapter().getView(2, null, rows).performClick();
		AppRunner.waitFor("the sales-area alert", () -> alert().equals(form.getString(R.string.limited_by_sales_area)));
		assertEquals(null, AppRunner.nextStarted(provinces));
		JSONObject address = AppRunner.server().data.getJSONObject("Address");
		JSONArray regions = address.getJSONArray("Regions");
		// Emptying the server's region array makes the picker's next load find no regions at all.
		address.put("Regions", new JSONArray());
		try {
			form.findViewById(R.id.address_region).performClick();
			AppRunner.waitFor("the no-regions message", () -> alert().equals(form.getString(R.string.city_list_empty)));
		} finally {
			// The regions go back in a finally block, so the region list is restored even when the
			// wait times out.
			address.put("Regions", regions);
		}
	}

	@Test
	public void detailShowsPartsEditsAndSetsDefault() throws Exception {
		seed(1, "张三", true);
		seed(2, "李四", false);
		BaseActivity list = openList(2);
		// edit_btn on row 1 opens the detail screen for the seed with id 2.
		BaseActivity detail = clickAndFollow(list, row(list, 1).findViewById(R.id.edit_btn));
		// Each part of the address is in its own view; joining them with spaces checks all six in
		// one assertion.
		assertEquals("北京 北京市 东城区 长安街2号 13800000002 100010", text(detail, R.id.address_province) + " " + text(detail, R.id.address_city)
				+ " " + text(detail, R.id.address_district) + " " + text(detail, R.id.address_address) + " "
				+ text(detail, R.id.address_mobile) + " " + text(detail, R.id.address_post_code));
		BaseActivity form = clickAndFollow(detail, detail.findViewById(R.id.address_edit));
		// The edit form comes filled with the address it was opened from.
		assertEquals("李四", ((EditText) form.findViewById(R.id.address_name)).getText().toString());
		((EditText) form.findViewById(R.id.address_address)).setText("王府井8号");
		form.findViewById(R.id.address_save).performClick();
		back(form, detail);
		assertEquals(10001, shadowOf(form).getResultCode());
		// The detail screen shows the new street once the form's result is handed back.
		assertEquals("王府井8号", text(detail, R.id.address_address));
		// The server rebuilds the full address from the unchanged region and the new street.
		assertEquals("北京 北京市 东城区 王府井8号", saved().get(1).getString("FullAddress"));
		detail.findViewById(R.id.address_set_default).performClick();
		AppRunner.waitFor("the detail to close", detail::isFinishing);
		assertEquals(10003, shadowOf(detail).getResultCode());
		// Setting id 2 as default must also clear the flag on id 1, leaving exactly one default.
		assertTrue(saved().get(1).getBoolean("IsDefault") && !saved().get(0).getBoolean("IsDefault"));
	}

	@Test
	public void detailFailuresShowTheirAlerts() throws Exception {
		seed(1, "张三", false);
		BaseActivity list = openList(1);
		BaseActivity detail = clickAndFollow(list, row(list, 0).findViewById(R.id.edit_btn));
		BaseActivity form = clickAndFollow(detail, detail.findViewById(R.id.address_edit));
		// Emptying the server list after both screens are open makes the set-default and save
		// requests both name an address that no longer exists.
		saved().clear();
		detail.findViewById(R.id.address_set_default).performClick();
		AppRunner.waitFor("the default's alert", () -> alert().equals("该地址不存在"));
		assertTrue(!detail.isFinishing());
		// A refused set-default must not change the detail screen's own copy of isDefault.
		assertFalse(WeShopReceiverAddressDetailView.getReceiverInfo((WeShopReceiverAddressDetailView) detail.contentLayout.getChildAt(0)).isDefault);
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		form.findViewById(R.id.address_save).performClick();
		// The edit's alert has the same text as the first one, so the wait also needs a newer
		// dialog object to tell them apart.
		AppRunner.waitFor("the edit's alert", () -> ShadowAlertDialog.getLatestAlertDialog() != first && alert().equals("该地址不存在"));
		assertTrue(!form.isFinishing());
	}

	@Test
	public void networkErrorsShowTheirAlerts() throws Exception {
		seed(1, "张三", false);
		BaseActivity list = openList(1);
		BaseActivity detail = clickAndFollow(list, row(list, 0).findViewById(R.id.edit_btn));
		BaseActivity form = clickAndFollow(detail, detail.findViewById(R.id.address_edit));
		WeShopSelectCityView picker = (WeShopSelectCityView) clickAndFollow(form, form.findViewById(R.id.address_region)).contentLayout.getChildAt(0);
		// The server goes down only after every screen is open, so only the requests made from
		// here on fail.
		StubServer.down = true;
		ListView provinces = (ListView) picker.getChildAt(0);
		provinces.getAdapter().getView(1, null, provinces).performClick();
		// The province click starts the city load, which shows the loading dialog at once.
		assertTrue(WeShopSelectCityView.getLoadingDialog(picker).isShowing());
		AlertDialog[] last = { null };
		// The first, empty step waits for the city load's alert; each later step sends one more
		// request. Requiring a dialog other than last[0] makes every step produce its own network
		// alert.
		for (Runnable step : new Runnable[] { () -> {}, () -> form.findViewById(R.id.address_save).performClick(),
				() -> detail.findViewById(R.id.address_set_default).performClick(),
				() -> WeShopReceiverAddressMgtView.reloadAddresses((WeShopReceiverAddressMgtView) list.contentLayout.getChildAt(0)) }) {
			step.run();
			AppRunner.waitFor("the network alert", () -> ShadowAlertDialog.getLatestAlertDialog() != last[0] && alert().equals(form.getString(R.string.net_error)));
			last[0] = ShadowAlertDialog.getLatestAlertDialog();
		}
		// The failed city load must have closed its loading dialog.
		assertFalse(WeShopSelectCityView.getLoadingDialog(picker).isShowing());
		// A set-default that failed on the network leaves the local flag unset, as a refused one
		// does.
		assertFalse(WeShopReceiverAddressDetailView.getReceiverInfo((WeShopReceiverAddressDetailView) detail.contentLayout.getChildAt(0)).isDefault);
	}
}

/*
 * Robolectric tests for the my-coupons screen: its paged list of coupons followed by pending
 * offers, redeeming codes through a dialog, and accepting or rejecting offers. Each test logs in
 * by name, and the stub's CouponApi keeps coupons and offers per login. The tests poll the list
 * adapter, the empty view, the progress dialog or the latest toast until the screen catches up. An
 * outage flag set by one test is cleared after it.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stub.CouponApi;
import stub.StubServer;
import unnamed.CouponItem;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
	@After
	public void serverUp() {
		StubServer.down = false;
	}

	/** Opens my coupons from its home menu row as the given user. */
	private static MyCouponActivity open(String login) {
		main home = AppRunner.startApp();
		// The login is set after start-up but before the menu tap, so the screen's first load runs
		// as that user.
		UrlConfig.loginString = login;
		AppRunner.menuRow(home, "我的优惠券").performClick();
		return AppRunner.follow(home);
	}

	private static int rows(MyCouponActivity activity) {
		ListView list = MyCouponActivity.getListView(activity);
		// A missing adapter counts as zero rows, so waits can poll before the first load.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	private static CouponItem item(MyCouponActivity activity, int row) {
		return (CouponItem) MyCouponActivity.getListView(activity).getAdapter().getItem(row);
	}

	@Test
	public void listShowsPagesThenOffers() throws Exception {
		MyCouponActivity activity = open("");
		AppRunner.waitFor("the first page", () -> rows(activity) == 21);
		int all = CouponApi.coupons.get("").size() + CouponApi.offers.get("").size();
		// The default login has more than 20 coupons and offers together, so the first page cannot
		// hold them all.
		assertTrue(all > 20);
		// Selecting row 20 reaches the end of the first page and loads the next one, after which
		// the list is marked as its last page.
		MyCouponActivity.getListView(activity).setSelection(20);
		AppRunner.waitFor("the next page", () -> rows(activity) == 1 + all);
		assertTrue(MyCouponActivity.getListView(activity).isLastPage);
		// Offers follow the coupons, so the first offer is at index all - 1, and it carries a
		// positive logId.
		assertEquals(CouponApi.offers.get("").get(0).getString("Title"), item(activity, all - 1).title);
		assertTrue(item(activity, all - 1).logId > 0);
	}

	private static void redeem(MyCouponActivity activity, String code) {
		activity.findViewById(R.id.coupon_redeem).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.coupon_dialog_input)).setText(code);
		dialog.findViewById(R.id.coupon_dialog_ok).performClick();
		// The dialog closes on OK whatever the code, even when the code is empty.
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void redeemCodeAddsCouponAndUnknownOrUsedCodeShowsMessage() {
		MyCouponActivity activity = open("redeemer");
		AppRunner.waitFor("the empty view", () -> MyCouponActivity.getEmptyView(activity).getVisibility() == View.VISIBLE);
		redeem(activity, "");
		// An empty code sends no request, so the progress dialog is never created.
		assertNull(MyCouponActivity.getProgressDialog(activity));
		redeem(activity, "NOSUCH");
		AppRunner.waitFor("the message", () -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));
		redeem(activity, "NEW10");
		// A successful redeem reuses the dialog layout, with the input hidden and the coupon's
		// text shown instead.
		AppRunner.waitFor("the result", () -> ShadowDialog.getLatestDialog().findViewById(R.id.coupon_dialog_input) != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.coupon_dialog_input).getVisibility() == View.GONE);
		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals("满100减10\n新人专享", ((TextView) result.findViewById(R.id.coupon_dialog_text)).getText().toString());
		assertEquals(1, CouponApi.coupons.get("redeemer").size());
		result.findViewById(R.id.coupon_dialog_ok).performClick();
		AppRunner.waitFor("the list", () -> rows(activity) == 2);
		assertEquals(View.GONE, MyCouponActivity.getEmptyView(activity).getVisibility());
		// Redeeming the same code again is refused, and the store still holds one coupon.
		redeem(activity, "NEW10");
		AppRunner.waitFor("the message", () -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, CouponApi.coupons.get("redeemer").size());
	}

	@Test
	public void redeemCodeWithSpaceAddsCouponAndNetworkFailureShowsMessage() {
		MyCouponActivity activity = open("spacer");
		AppRunner.waitFor("the empty view", () -> MyCouponActivity.getEmptyView(activity).getVisibility() == View.VISIBLE);
		// A code with a trailing space still redeems.
		redeem(activity, "VIP20 ");
		AppRunner.waitFor("the result", () -> !MyCouponActivity.getProgressDialog(activity).isShowing());
		assertEquals(1, CouponApi.coupons.get("spacer").size());
		StubServer.down = true;
		redeem(activity, "GIFT5");
		// During an outage the net_error toast is shown and the progress dialog is hidden again.
		AppRunner.waitFor("the message", () -> activity.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
	}

	@Test
	public void acceptOrRejectOfferReloadsAndTapRunsAction() throws Exception {
		JSONObject coupon = new JSONObject("{Title: 'C', Action: {ActionType: 236}}");
		// One coupon and two offers: rows 1 to 3 hold coupon C, then offers A and B.
		CouponApi.coupons.put("offered", new ArrayList<JSONObject>(Arrays.asList(coupon)));
		CouponApi.offers.put("offered", new ArrayList<JSONObject>(Arrays.asList(new JSONObject("{Title: 'A', LogID: 7}"),
				new JSONObject("{Title: 'B', LogID: 8}"))));
		MyCouponActivity activity = open("offered");
		AppRunner.waitFor("the list", () -> rows(activity) == 4);
		ListView list = MyCouponActivity.getListView(activity);
		list.getAdapter().getView(2, null, list).findViewById(R.id.coupon_accept).performClick();
		// The accepted offer becomes the first coupon, at row 1, with a logId of 0; C moves to row
		// 2.
		AppRunner.waitFor("the reload", () -> item(activity, 1).title.equals("A"));
		assertEquals(0, item(activity, 1).logId);
		assertEquals(Arrays.asList("A", "C"), Arrays.asList(CouponApi.coupons.get("offered").get(0).getString("Title"),
				CouponApi.coupons.get("offered").get(1).getString("Title")));
		// Row 3 is now offer B; rejecting it removes it from the store and leaves 3 rows.
		list.getAdapter().getView(3, null, list).findViewById(R.id.coupon_reject).performClick();
		AppRunner.waitFor("the reload", () -> rows(activity) == 3);
		assertTrue(CouponApi.offers.get("offered").isEmpty());
		// Tapping coupon C runs its action, which starts MyCouponActivity.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		assertEquals(MyCouponActivity.class.getName(), AppRunner.nextStarted(activity).getComponent().getClassName());
	}
}

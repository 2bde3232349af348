/*
 * Robolectric tests of the feedback form, the HTML and native module pages, and
 * ApiClient.resolveUrl, run against StubServer. Form and page tests open a screen from the home
 * menu, then wait on row counts, loaded HTML or dialog titles, since loading finishes off the test
 * thread. Failure cases change the server's data in place or set StubServer.down, and they put the
 * data back in finally blocks or in the @After method so later tests see it unchanged. Retry paths
 * are checked by undoing the fault, pressing the dialog's retry choice and waiting for the content
 * to come back.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import cn.zhui.client3543567.view.ActionView;
import cn.zhui.client3543567.view.ModulePageView;
import stub.ModuleActionApi;
import stub.StubServer;
import unnamed.ActionItemView;
import unnamed.ActionType;
import unnamed.ApiClient;
import unnamed.CheckBoxItemView;
import unnamed.EditItemView;
import unnamed.UrlAction;

@RunWith(RobolectricTestRunner.class)
public class ModuleActionTest {
	@After
	public void serverUp() {
		// Put back after tests that take the server down.
		StubServer.down = false;
	}

	private static void click(main home, String title) {
		AppRunner.menuRow(home, title).performClick();
	}

	private static BaseActivity open(String title) {
		main home = AppRunner.startApp();
		click(home, title);
		return AppRunner.follow(home);
	}

	/** Waits for a dialog (not the loading one) with the given title. */
	private static AlertDialog dialog(String title) {
		AlertDialog[] found = new AlertDialog[1];
		// Polls until the latest dialog is showing with exactly that title; String.valueOf turns a
		// missing title into "null", so the comparison never meets a null.
		AppRunner.waitFor("the dialog " + title, () -> {
			found[0] = ShadowAlertDialog.getLatestAlertDialog();
			return found[0] != null && found[0].isShowing() && title.equals(String.valueOf(shadowOf(found[0]).getTitle()));
		});
		return found[0];
	}

	private static LinearLayout formRows(BaseActivity screen) {
		// The form's rows sit in the first child of the ActionView that fills the screen's
		// content.
		LinearLayout rows = (LinearLayout) ((ActionView) screen.contentLayout.getChildAt(0)).getChildAt(0);
		// Three rows: the text input, the checkbox and the submit button, in the order the tests
		// cast them.
		AppRunner.waitFor("the form's rows", () -> rows.getChildCount() == 3);
		return rows;
	}

	private static JSONObject data(String key, String name) throws Exception {
		// Reaches into the server's live data, so a put here changes what the next load returns.
		return AppRunner.server().data.getJSONObject(key).getJSONObject(name);
	}

	@Test
	public void formCountsCharactersAndSendsItsValues() {
		BaseActivity screen = open("意见反馈");
		LinearLayout rows = formRows(screen);
		assertEquals("意见反馈", screen.getTitle().toString());
		EditItemView edit = (EditItemView) rows.getChildAt(0);
		// 150 NUL chars are turned into 150 '字'; the input keeps only 140 of them, and the counter
		// reads 140/140.
		edit.input.setText(new String(new char[150]).replace('\0', '字'));
		assertEquals(140, edit.input.getText().length());
		assertEquals("140/140", edit.counter.getText().toString());
		edit.input.setText("很好用");
		assertEquals("3/140", edit.counter.getText().toString());
		((CheckBoxItemView) rows.getChildAt(1)).checkBox.setChecked(true);
		// Counting before sending puts the new submission at index sent.
		int sent = ModuleActionApi.submissions.size();
		((ActionItemView) rows.getChildAt(2)).button.performClick();
		// After sending, the form is rebuilt, so the wait needs a new first row as well as all
		// three rows back.
		AppRunner.waitFor("the new form", () -> rows.getChildAt(0) != edit && rows.getChildCount() == 3);
		assertEquals(sent + 1, ModuleActionApi.submissions.size());
		Map<String, String> values = ModuleActionApi.submissions.get(sent);
		assertEquals("很好用", values.get("Content"));
		// The checked box is sent as "1".
		assertEquals("1", values.get("Anonymous"));
		assertEquals("1", values.get("ActionID"));
		assertEquals("feedback", values.get("Param"));
		assertEquals("", ((EditItemView) rows.getChildAt(0)).input.getText().toString());
		((ActionItemView) rows.getChildAt(2)).button.performClick();
		AlertDialog refused = dialog("请填写内容");
		assertArrayEquals(new CharSequence[] { "关闭" }, shadowOf(refused).getItems());
		// The dialog's only item closes the screen, and submissions stay at sent + 1.
		shadowOf(refused).clickOnItem(0);
		assertTrue(screen.isFinishing());
		assertEquals(sent + 1, ModuleActionApi.submissions.size());
	}

	@Test
	public void failedFormStatusOffersItsActionsRetryAndClose() throws Exception {
		// With the form marked as not open, opening it shows a status dialog of choices instead of
		// rows.
		data("Forms", "feedback").put("Open", false);
		BaseActivity screen;
		AlertDialog choices;
		try {
			screen = open("意见反馈");
			choices = dialog("表单尚未开放");
			assertArrayEquals(new CharSequence[] { "关于我们", "重试", "关闭" }, shadowOf(choices).getItems());
		} finally {
			// Reopened in finally, so a failed assert cannot leave the form closed for other
			// tests, and before the retry below, so that retry succeeds.
			data("Forms", "feedback").put("Open", true);
		}
		// Item 1 is the retry, which now loads the three rows.
		shadowOf(choices).clickOnItem(1);
		formRows(screen);
	}

	@Test
	public void formNetworkErrorOffersRetry() {
		main home = AppRunner.startApp();
		StubServer.down = true;
		click(home, "意见反馈");
		BaseActivity screen = AppRunner.follow(home);
		// A network error shows the alert_title dialog, and its positive button retries once the
		// server is back.
		AlertDialog error = dialog(screen.getString(R.string.alert_title));
		StubServer.down = false;
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		formRows(screen);
	}

	@Test
	public void htmlModulePageShowsAndRoutesItsLinks() {
		BaseActivity screen = open("活动专题");
		ModulePageView page = (ModulePageView) screen.contentLayout.getChildAt(0);
		WebView web = ModulePageView.getWebView(page);
		assertEquals(View.VISIBLE, web.getVisibility());
		// The HTML is loaded with the server as base URL, so relative links resolve there.
		assertEquals("http://127.0.0.1:18080", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("来自home"));
		WebViewClient client = shadowOf(web).getWebViewClient();
		// tel: links are taken over (true) and started as an Intent; module page URLs on the
		// server host are left to the WebView (false); actiongroup: links start a screen with an
		// InnerItem extra.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
		assertEquals("tel:10086", AppRunner.nextStarted(screen).getDataString());
		assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:18080/weshop/x/ModulePage.json?ModuleID=2"));
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:1"));
		assertTrue(AppRunner.nextStarted(screen).hasExtra("InnerItem"));
		// A download first asks in a tip dialog; confirming starts ACTION_VIEW on the file URL,
		// which is polled for because it may come later.
		shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:18080/files/a.apk", "", "", "", 0);
		dialog(screen.getString(R.string.dialog_title_tip)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent[] view = new Intent[1];
		AppRunner.waitFor("the download", () -> (view[0] = AppRunner.nextStarted(screen)) != null);
		assertEquals(Intent.ACTION_VIEW, view[0].getAction());
		assertEquals("http://127.0.0.1:18080/files/a.apk", view[0].getDataString());
	}

	@Test
	public void nativeModulePageShowsTitleColourAndPicture() {
		BaseActivity screen = open("关于我们");
		ModulePageView page = (ModulePageView) screen.contentLayout.getChildAt(0);
		// A native page hides the WebView and shows its content layout instead.
		assertEquals(View.GONE, ModulePageView.getWebView(page).getVisibility());
		LinearLayout content = ModulePageView.getContentLayout(page);
		assertEquals(View.VISIBLE, content.getVisibility());
		// The page colour is kept as ARGB with full alpha.
		assertEquals(0xFFFFF3E0, ModulePageView.getPageData(page).backgroundColor);
		assertEquals("关于我们", ((TextView) content.getChildAt(0)).getText().toString());
		// The background picture is set only once it has loaded.
		AppRunner.waitFor("the background picture", () -> content.getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void moduleOpenFailuresShowMessages() throws Exception {
		main home = AppRunner.startApp();
		JSONObject modules = AppRunner.server().data.getJSONObject("Modules");
		// Removing module 2 makes opening it fail with a status message; the finally block puts it
		// back.
		Object about = modules.remove("2");
		try {
			click(home, "关于我们");
			AppRunner.waitFor("the message", () -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "页面不存在或已下线".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		} finally {
			modules.put("2", about);
		}
		StubServer.down = true;
		click(home, "关于我们");
		AppRunner.waitFor("the network message", () -> home.getString(R.string.load_failed_network)
				.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// The network failure leaves home with no started screen.
		assertNull(AppRunner.nextStarted(home));
	}

	@Test
	public void moduleReloadFailuresOfferRetry() throws Exception {
		BaseActivity screen = open("活动专题");
		ModulePageView page = (ModulePageView) screen.contentLayout.getChildAt(0);
		WebView web = ModulePageView.getWebView(page);
		String first = shadowOf(web).getLastLoadDataWithBaseURL().data;
		// Finishing the page ends the loading state before a refresh is asked for.
		shadowOf(web).getWebViewClient().onPageFinished(web, "");
		assertFalse(ModulePageView.isLoading(page));
		StubServer.down = true;
		shadowOf(screen).clickMenuItem(R.string.menu_refresh);
		AlertDialog error = dialog(screen.getString(R.string.dialog_title_tip));
		StubServer.down = false;
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The wait ends only when the loaded HTML differs from the first load, which shows the
		// retry loaded the page again.
		AppRunner.waitFor("the page again", () -> !shadowOf(web).getLastLoadDataWithBaseURL().data.equals(first));
		JSONObject modules = AppRunner.server().data.getJSONObject("Modules");
		// Taking module 1 out makes the refresh fail with a status dialog offering retry and
		// cancel; the module is back before retry is chosen.
		Object module = modules.remove("1");
		String second = shadowOf(web).getLastLoadDataWithBaseURL().data;
		shadowOf(web).getWebViewClient().onPageFinished(web, "");
		AlertDialog choices;
		try {
			shadowOf(screen).clickMenuItem(R.string.menu_refresh);
			choices = dialog("页面不存在或已下线");
			assertArrayEquals(new CharSequence[] { "重试", "取消" }, shadowOf(choices).getItems());
		} finally {
			modules.put("1", module);
		}
		shadowOf(choices).clickOnItem(0);
		AppRunner.waitFor("the page once more", () -> !shadowOf(web).getLastLoadDataWithBaseURL().data.equals(second));
	}

	@Test
	public void resolverReadsActionGroupJumpAndPlainLinks() {
		Context context = RuntimeEnvironment.getApplication();
		// "action:2" gives an ACTION whose value is the part after the colon, "2".
		UrlAction action = ApiClient.resolveUrl(context, "action:2");
		assertEquals(ActionType.ACTION, action.type);
		assertEquals("2", action.value);
		assertEquals(ActionType.ACTIONGROUP, ApiClient.resolveUrl(context, "actionitems:7").type);
		UrlAction jump = ApiClient.resolveUrl(context, "http://127.0.0.1:18080/Jump.aspx?NavID=5&Url=http%3A%2F%2Fexample.com%2Fa");
		assertTrue(jump.reload && jump.isWebUrl && !jump.openInWebView && !jump.isOrgUrl);
		assertEquals("5", jump.navId);
		assertEquals("http://example.com/a", jump.url);
		// A link to another host is external, opens in the WebView, has type URL and triggers no
		// reload.
		UrlAction outside = ApiClient.resolveUrl(context, "https://example.com/x");
		assertTrue(outside.external && outside.openInWebView && outside.isOrgUrl && !outside.reload);
		assertEquals(ActionType.URL, outside.type);
		// A tel: link is not a web URL; it neither opens in the WebView nor counts as external.
		UrlAction tel = ApiClient.resolveUrl(context, "tel:1");
		assertTrue(tel.isOrgUrl && !tel.isWebUrl && !tel.openInWebView && !tel.external);
	}
}

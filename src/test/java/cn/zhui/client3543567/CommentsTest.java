/*
 * Robolectric tests that drive the comment lists, the order evaluation form and the share form
 * from end to end against an in-process stub server. Each test opens a screen from a home menu row
 * through open. It then clicks views and polls with AppRunner.waitFor until the list adapter, the
 * latest dialog or toast, or the stub's CommentApi store reaches the expected state. Stored
 * comments are read live by list key: "1601:1" backs the item comment list and "222:1" backs the
 * homepage list. Each store keeps comments oldest first, and each list shows them newest first.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import cn.zhui.client3543567.view.WeShopCommentListView;
import stub.CommentApi;
import stub.StubServer;
import unnamed.PicSelectAdapter;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
	/**
	 * Name of the user registered before each test; it matches the UserName the stub stores on
	 * that user's posts and forms the key of their evaluations.
	 */
	private String user;

	@Before
	public void fresh() throws Exception {
		// The comment routes must be on the shared server before the app starts, so the screens'
		// first requests are answered.
		CommentApi.register(AppRunner.server());
		user = stub.AccountApi.logins.get(AppRunner.registerUser());
	}

	@After
	public void serverUp() {
		// The outage flag is static, so leaving it set would make every later test fail with HTTP
		// 503.
		StubServer.down = false;
	}

	private static BaseActivity open(String title) {
		main home = AppRunner.startApp();
		AppRunner.menuRow(home, title).performClick();
		BaseActivity screen = AppRunner.follow(home);
		// Clears dialogs raised while the app started, so alert() only sees what the opened screen
		// shows.
		ShadowAlertDialog.reset();
		return screen;
	}

	/** Opens a comment list and waits for its rows. */
	private static ListView openList(String title, int rows) {
		// The comment view is the first child of the screen's content layout; its list is read
		// through a static accessor.
		ListView list = WeShopCommentListView.getListView((WeShopCommentListView) open(title).contentLayout.getChildAt(0));
		// Rows load asynchronously, so the caller states how many to expect; for example, 25
		// stored comments give a first page of 20.
		AppRunner.waitFor(rows + " rows", () -> count(list) == rows);
		return list;
	}

	private static int count(ListView list) {
		// A missing adapter counts as zero rows, so waits can poll before the first load finishes.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	private static View row(ListView list, int i) {
		// Builds a fresh, unattached row with no recycled view; clicks on it still reach the
		// listeners the adapter set.
		return list.getAdapter().getView(i, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns "" when no dialog has been shown, so an equals check inside a wait just keeps
		// polling.
		return dialog == null ? "" : shadowOf(dialog).getMessage().toString();
	}

	private static List<JSONObject> stored(String list) {
		// Returns the stub's live list, so changing it changes what the server answers next.
		return CommentApi.comments.get(list);
	}

	private static void send(ListView list, String text) {
		// The input and send button sit in the list's parent view, not in the list.
		View bar = (View) list.getParent();
		((EditText) bar.findViewById(R.id.comment_input)).setText(text);
		bar.findViewById(R.id.comment_send).performClick();
	}

	@Test
	public void itemCommentsShowPageByPageAndOpenTheCommentersHomepage() throws Exception {
		// Inserting at index 0 puts 23 older comments ahead of the 2 seeded ones, giving 25 in
		// total: a first page of 20 and a second page of 5.
		for (int i = 0; i < 23; i++) {
			stored("1601:1").add(0, new JSONObject().put("ID", 500 + i).put("UserName", "店长").put("Content", "旧评论" + i).put("Time", "2024-01-01 08:00"));
		}
		ListView list = openList("商品评论", 20);
		View first = row(list, 0);
		assertEquals("小明 2024-05-02 10:30 质量很好，物流也快！", text(first, R.id.name) + " " + text(first, R.id.time) + " " + text(first, R.id.content));
		assertEquals(2, ((android.view.ViewGroup) first.findViewById(R.id.content_images)).getChildCount());
		assertEquals(View.VISIBLE, first.findViewById(R.id.identity_type).getVisibility());
		assertEquals(View.GONE, first.findViewById(R.id.approve_layout).getVisibility());
		assertEquals(View.GONE, first.findViewById(R.id.sub_view).getVisibility());
		// Selecting row 19 and forcing a layout pass lets the list reach the end of page one and
		// request page two.
		list.setSelection(19);
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		AppRunner.waitFor("page 2", () -> count(list) == 25);
		// 旧评论22 was inserted last at index 0, so it is the oldest stored comment and ends up as
		// row 24.
		assertEquals("旧评论22", text(row(list, 24), R.id.content));
		// Clearing the log makes the first MessageHelper entry the one logged by the avatar tap.
		ShadowLog.clear();
		first.findViewById(R.id.avatar).performClick();
		assertTrue(ShadowLog.getLogsForTag("MessageHelper").get(0).msg.startsWith("action 200009"));
	}

	@Test
	public void replyIsStoredForThatCommentAndUserAndShowsOnTop() throws Exception {
		ListView list = openList("商品评论", 2);
		EditText input = (EditText) ((View) list.getParent()).findViewById(R.id.comment_input);
		// Tapping a row's picture prefills the input with "@" plus that commenter's name and a
		// colon.
		row(list, 0).findViewById(R.id.pic).performClick();
		assertEquals("@小明:", input.getText().toString());
		send(list, input.getText() + "谢谢支持");
		AppRunner.waitFor("the reply on top", () -> count(list) == 3 && text(row(list, 0), R.id.content).equals("@小明:谢谢支持"));
		// The reply is appended at store index 2; index 1 holds the comment it answers, shown as
		// row 0.
		JSONObject reply = stored("1601:1").get(2);
		assertEquals(user + " " + stored("1601:1").get(1).getInt("ID") + " 1", reply.getString("UserName") + " " + reply.getLong("ReplyID") + " " + reply.getLong("ReplyUID"));
		assertEquals("", input.getText().toString());
		// Text of only spaces is refused with an alert and never reaches the store, which stays at
		// 3.
		send(list, "  ");
		AppRunner.waitFor("the refusal", () -> alert().equals("请输入评论内容"));
		assertEquals(3, stored("1601:1").size());
	}

	@Test
	public void filterShowsOwnCommentsOrSaysThereAreNone() throws Exception {
		ListView list = openList("商品评论", 2);
		send(list, "我的评论");
		AppRunner.waitFor("my comment", () -> count(list) == 3);
		ImageView filter = (ImageView) ((View) list.getParent()).findViewById(R.id.comment_filter);
		// The first tap keeps only the user's own comment and switches the icon; the second tap
		// restores all three rows and the other icon.
		filter.performClick();
		AppRunner.waitFor("only mine", () -> count(list) == 1
				&& shadowOf(filter.getDrawable()).getCreatedFromResId() == R.drawable.bg_subtype_all_selected);
		filter.performClick();
		AppRunner.waitFor("all again", () -> count(list) == 3
				&& shadowOf(filter.getDrawable()).getCreatedFromResId() == R.drawable.bg_subtype_self_selected);
		// The homepage list's only comment is not the user's, so filtering shows a toast and
		// leaves the row in place.
		ListView homepage = openList("主页评论", 1);
		((View) homepage.getParent()).findViewById(R.id.comment_filter).performClick();
		AppRunner.waitFor("the no-comments toast", () -> "暂无评论".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, count(homepage));
	}

	@Test
	public void homepageCommentIsApprovedOnce() throws Exception {
		ListView list = openList("主页评论", 1);
		View row = row(list, 0);
		// Homepage rows hide the reply picture, and show an approve count instead.
		assertEquals(View.GONE, row.findViewById(R.id.pic).getVisibility());
		assertEquals("赞 3", text(row, R.id.approve_count));
		row.findViewById(R.id.approve_layout).performClick();
		AppRunner.waitFor("the count", () -> text(row, R.id.approve_count).equals("赞 4"));
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
		// A second approval is refused; the view and the stored ApproveCount both stay at 4.
		row.findViewById(R.id.approve_layout).performClick();
		AppRunner.waitFor("the refusal", () -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("赞 4 4", text(row, R.id.approve_count) + " " + stored("222:1").get(0).getInt("ApproveCount"));
	}

	@Test
	public void ownCommentIsDeletedAfterConfirmingAndFadesOut() throws Exception {
		ListView list = openList("商品评论", 2);
		send(list, "要删除的");
		AppRunner.waitFor("my comment", () -> count(list) == 3);
		// Idling the main looper lays out the attached rows; the delete is done on an attached
		// child so its fade-out can run.
		shadowOf(Looper.getMainLooper()).idle();
		list.getChildAt(0).findViewById(R.id.sub_view).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.waitFor("the deletion", () -> stored("1601:1").size() == 2);
		// Moves the clock 600 ms on so the fade-out can finish and the row can be removed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		AppRunner.waitFor("the row to go", () -> count(list) == 2);
		send(list, "再删一次");
		AppRunner.waitFor("my comment", () -> count(list) == 3);
		// Removing the newest comment from the store behind the app makes the next delete request
		// fail with the server's message.
		stored("1601:1").remove(2);
		row(list, 0).findViewById(R.id.sub_view).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.waitFor("the failure", () -> alert().equals("评论不存在"));
	}

	@Test
	public void retryAndResult222ReloadAndNetworkErrorShows() throws Exception {
		ListView list = openList("商品评论", 2);
		BaseActivity activity = (BaseActivity) list.getContext();
		// An appended comment is the newest, so after a refresh it becomes row 0.
		stored("1601:1").add(new JSONObject().put("ID", 900).put("UserName", "小明").put("Content", "新的").put("Time", ""));
		shadowOf(activity).clickMenuItem(R.string.menu_refresh);
		AppRunner.waitFor("3 rows", () -> count(list) == 3 && text(row(list, 0), R.id.content).equals("新的"));
		stored("1601:1").add(new JSONObject().put("ID", 901).put("UserName", "小明").put("Content", "又一条").put("Time", ""));
		// Delivering result code 222 for request 60234 makes the list reload and pick up comment
		// 901.
		activity.activityResultCallback.onActivityResult(60234, 222, null);
		AppRunner.waitFor("4 rows", () -> count(list) == 4);
		StubServer.down = true;
		shadowOf(activity).clickMenuItem(R.string.menu_refresh);
		AppRunner.waitFor("the network error", () -> alert().startsWith("HTTP 503"));
	}

	@Test
	public void offlineApproveFailedFilterAndSendErrorEndTheirWait() throws Exception {
		ListView list = openList("主页评论", 1);
		WeShopCommentListView view = (WeShopCommentListView) list.getParent();
		// With no active network, approving must end without leaving the progress dialog showing.
		shadowOf((ConnectivityManager) list.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		row(list, 0).findViewById(R.id.approve_layout).performClick();
		assertFalse(WeShopCommentListView.getProgressDialog(view).isShowing());
		// The list endpoint now answers with a failure, so the filter's reload fails.
		AppRunner.server().route("/weshop/item/WsCommentList.json", p -> StubServer.reply(false, "失败"));
		WeShopCommentListView.getFilterImage(view).performClick();
		AppRunner.waitFor("the dialog to go", () -> !WeShopCommentListView.getProgressDialog(view).isShowing());
		// After the failed filter, self-only mode stays off and the action's parameter is back at
		// the base URL.
		assertFalse(WeShopCommentListView.isSelfOnly(view));
		assertEquals(WeShopCommentListView.getBaseUrl(view), WeShopCommentListView.getActionItem(view).actionParam);
		StubServer.down = true;
		send(list, "发不出去");
		AppRunner.waitFor("the network error", () -> alert().startsWith("HTTP 503"));
	}

	@Test
	public void refreshToAnEmptyListLeavesNoRows() throws Exception {
		ListView list = openList("商品评论", 2);
		stored("1601:1").clear();
		shadowOf((BaseActivity) list.getContext()).clickMenuItem(R.string.menu_refresh);
		AppRunner.waitFor("no rows", () -> count(list) == 0);
		// A layout pass after the empty refresh checks that no stale child views remain.
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		assertEquals(0, list.getChildCount());
	}

	@Test
	public void approvedCountStaysOffARowThatNowShowsAnotherComment() throws Exception {
		// Storing an older homepage comment first makes it row 1; the seeded comment stays at row
		// 0.
		stored("222:1").add(0, new JSONObject().put("ID", 900).put("UserName", "店长").put("Content", "早先的").put("Time", ""));
		ListView list = openList("主页评论", 2);
		View row = row(list, 0);
		row.findViewById(R.id.approve_layout).performClick();
		// Rebinds the same view to position 1, as the list would on recycling it, before the
		// approval reply arrives.
		list.getAdapter().getView(1, row, list);
		AppRunner.waitFor("the approval", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
		// The recycled view keeps the older comment's count of 0; only a freshly built row 0 shows
		// the new count of 4.
		assertEquals("赞 0 赞 4", text(row, R.id.approve_count) + " " + text(row(list, 0), R.id.approve_count));
	}

	/** A picture among the phone's camera pictures. */
	private static File cameraPicture() throws Exception {
		// Creates the public DCIM Camera folder if needed, then writes the stub's placeholder
		// image into it as p1.png.
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		folder.mkdirs();
		File file = new File(folder, "p1.png");
		FileOutputStream out = new FileOutputStream(file);
		out.write(Files.readAllBytes(new File("stubs/server/stub/placeholder.png").toPath()));
		out.close();
		return file;
	}

	@Test
	public void evaluationPicksThroughThePickerUploadsAndFinishesTheOrder() throws Exception {
		// The picture must be on disk before the picker lists the camera pictures.
		File picture = cameraPicture();
		BaseActivity form = open("评价订单");
		TextView counter = (TextView) form.findViewById(R.id.evaluation_counter);
		assertEquals("还可以输入140字", counter.getText().toString());
		((EditText) form.findViewById(R.id.evaluation_input)).setText("很好");
		// The counter counts down from 140 by characters: "很好" has 2, leaving 138.
		assertEquals("还可以输入138字", counter.getText().toString());
		form.findViewById(R.id.evaluation_add_pics).performClick();
		BaseActivity picker = AppRunner.follow(form);
		GridView folder = (GridView) picker.findViewById(R.id.album_picker_grid);
		folder.getAdapter().getView(1, null, folder).performClick();
		picker.findViewById(R.id.album_picker_done).performClick();
		// Counts pool threads now parked waiting for work, as a baseline for the upload's thread.
		long idle = AppRunner.threads("ThreadPoolExecutor.getTask", "LinkedBlockingQueue.take");
		// Hands the picker's result back to the form by hand, as the activity would receive it.
		shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		GridView grid = (GridView) form.findViewById(R.id.evaluation_pic_grid);
		PicSelectAdapter picks = (PicSelectAdapter) grid.getAdapter();
		AppRunner.waitFor("the upload", () -> picks.getPic(0).progress == 100);
		// Waits until no more pool threads are parked than before the upload, so the upload's
		// thread does not outlive the test.
		AppRunner.waitFor("the upload's thread to end", () -> AppRunner.threads("ThreadPoolExecutor.getTask", "LinkedBlockingQueue.take") <= idle);
		// The grid holds the picked picture plus one add tile, and that tile is labelled "添加".
		assertEquals(View.VISIBLE + " 2 " + picture.getPath(), grid.getVisibility() + " " + picks.getCount() + " " + picks.getPic(0).path);
		assertEquals("添加", text(picks.getView(1, null, grid), R.id.evaluation_pic_progress));
		// The bytes the stub received match the file on disk.
		assertTrue(java.util.Arrays.equals(Files.readAllBytes(picture.toPath()), CommentApi.pictures.values().iterator().next()));
		form.findViewById(R.id.evaluation_submit).performClick();
		AppRunner.waitFor("the form to close", form::isFinishing);
		assertEquals(60235, shadowOf(form).getResultCode());
		// Evaluations are stored under the user name plus ":1".
		JSONObject evaluation = CommentApi.evaluations.get(user + ":1");
		assertEquals("很好 1", evaluation.getString("Msg") + " " + evaluation.getJSONArray("Images").length());
	}

	@Test
	public void evaluationChecksItsFormAndShowsRefusals() throws Exception {
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		// With the camera picture deleted, adding pictures shows a hint instead of opening the
		// picker.
		new File(folder, "Camera/p1.png").delete();
		BaseActivity form = open("评价订单");
		form.findViewById(R.id.evaluation_add_pics).performClick();
		AppRunner.waitFor("the hint", () -> alert().equals("暂时没有可选择的图片"));
		form.findViewById(R.id.evaluation_submit).performClick();
		// Empty text is refused on the device with a toast, before any request is sent.
		assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
		// A stored evaluation under the same key makes the server refuse a second one.
		CommentApi.evaluations.put(user + ":1", new JSONObject());
		((EditText) form.findViewById(R.id.evaluation_input)).setText("再评一次");
		form.findViewById(R.id.evaluation_submit).performClick();
		AppRunner.waitFor("the refusal", () -> alert().equals("该订单已评价"));
	}

	@Test
	public void shareFormPostsItsTextAsAComment() throws Exception {
		BaseActivity form = open("晒图分享");
		((EditText) form.findViewById(R.id.evaluation_input)).setText("分享一下");
		form.findViewById(R.id.evaluation_submit).performClick();
		AppRunner.waitFor("the form to close", form::isFinishing);
		// The share form finishes with result code 222, the same code that reloads the comment
		// list in the retry test.
		assertEquals(222, shadowOf(form).getResultCode());
		assertEquals("分享一下", stored("1601:1").get(2).getString("Content"));
	}
}

/*
 * Shows one person's page: a picture, a name and an introduction, stacked from top to bottom. init
 * stores the request and result, makes a loading dialog, registers refresh and retry callbacks on
 * the activity, and fills the views at once from the result's content. reload shows the dialog and
 * runs the shared load runnable on a new thread. That thread hands new content to showContent,
 * which posts it to uiHandler so show runs on the view's thread. showActionPage closes the dialog,
 * clears loading and offers the status's choices.
 */
package cn.zhui.client3543567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.MessageHelper;
import unnamed.ActionItem;
import unnamed.StatusInfo;
import unnamed.ApiClient;
import unnamed.ContentData;
import unnamed.LoadingDialog;
import unnamed.PageResult;
import unnamed.PersonDetailChoiceListener;
import unnamed.PersonDetailLoadRunnable;
import unnamed.PersonDetailRefreshCallback;
import unnamed.PersonDetailReloadCallback;
import unnamed.PersonDetailShowRunnable;

/**
 * A person's page (page type 301): picture, name and introduction; PersonDetailLoadRunnable
 * loads it again.
 */
public class PersonDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem request;
	private PageResult result;
	private boolean loading;
	private Handler uiHandler = new Handler();
	/**
	 * Null until init, so reload and showActionPage need init to have run first.
	 */
	private LoadingDialog progressDialog;
	private PersonDetailLoadRunnable loadRunnable = new PersonDetailLoadRunnable(this);
	private ImageView avatar;
	private TextView name;
	private TextView summary;

	public PersonDetailPageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		avatar = new ImageView(context);
		// The picture is fixed at 160 by 160 pixels, the same size that show asks the server for
		// and passes to the loader.
		addView(avatar, new LayoutParams(160, 160));
		name = new TextView(context);
		name.setTextSize(20);
		addView(name);
		summary = new TextView(context);
		addView(summary);
	}

	/** Shows the page that PageOpenTask loaded for the item. */
	public void init(BaseActivity activity, ActionItem item, PageResult page) {
		this.activity = activity;
		request = item;
		result = page;
		progressDialog = LoadingDialog.create(activity);
		activity.refreshCallback = new PersonDetailRefreshCallback(this);
		activity.retryCallback = new PersonDetailReloadCallback(this);
		// Runs on the caller's thread; content that is loaded again comes through showContent
		// instead.
		show(activity, page.content);
	}

	/** Fills the page; on the UI thread. */
	public void show(BaseActivity activity, ContentData content) {
		name.setText(content.title);
		summary.setText(content.summary);
		// The image URL is built for 160×160, and the activity's default image is handed to the
		// loader with it.
		activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, content.imageUrl, 160, 160), avatar,
				activity.defaultImage, 160, 160, null, 0);
	}

	/** A failed status: its message with its actions, retry (unless it says no) and close. */
	public void showActionPage(BaseActivity activity, StatusInfo page) {
		// The dialog is closed and the flag cleared before the choices are offered, so a retry
		// starts from a state where nothing is loading.
		progressDialog.dismiss();
		loading = false;
		CharSequence[] items = MessageHelper.choices(activity, page, R.string.Retry, R.string.btn_close);
		new AlertDialog.Builder(activity).setTitle(page.message)
				.setItems(items, new PersonDetailChoiceListener(this, page, activity)).show();
	}

	/** The page loaded again (on the loader's thread) shows on the UI thread. */
	public static void showContent(PersonDetailPageView view, BaseActivity activity, ContentData content) {
		// uiHandler was created with the view, so the runnable runs on that thread and not on the
		// loader's.
		view.uiHandler.post(new PersonDetailShowRunnable(view, activity, content));
	}

	/** Loads the page again. */
	public static void reload(PersonDetailPageView view, BaseActivity activity) {
		view.progressDialog.show();
		// The dialog is shown before the thread starts; the shared load runnable runs once for
		// each reload.
		new Thread(view.loadRunnable).start();
	}

	public static BaseActivity getActivity(PersonDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getRequest(PersonDetailPageView view) {
		return view.request;
	}

	public static PageResult getResult(PersonDetailPageView view) {
		return view.result;
	}

	public static void setResult(PersonDetailPageView view, PageResult result) {
		view.result = result;
	}

	public static boolean isLoading(PersonDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(PersonDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static Handler getUiHandler(PersonDetailPageView view) {
		return view.uiHandler;
	}

	public static LoadingDialog getProgressDialog(PersonDetailPageView view) {
		return view.progressDialog;
	}

	public static PersonDetailLoadRunnable getLoadRunnable(PersonDetailPageView view) {
		return view.loadRunnable;
	}
}

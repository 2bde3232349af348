/*
 * Shows one module page, either in a web view or in a native layout laid over it, and reloads it
 * on request. bind stores the activity, the item's module id and argument string, and the page the
 * caller already has, then registers retry and refresh callbacks on the activity and runs a
 * refresh at once on the calling thread. reload shows the loading dialog and runs the shared load
 * runnable on a new thread. onPageLoaded posts a new refresh runnable to uiHandler, so the screen
 * changes on the thread that built the view. finishRefresh and showActionPage close the dialog.
 * The static accessors let the helper classes reach the private state.
 */
package cn.zhui.client3543567.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.MessageHelper;
import unnamed.ActionItem;
import unnamed.StatusInfo;
import unnamed.ModulePageDownloadListener;
import unnamed.LoadingDialog;
import unnamed.ModulePage;
import unnamed.ModulePageChoiceListener;
import unnamed.ModulePageHolder;
import unnamed.ModulePageLoadRunnable;
import unnamed.ModulePageRefreshRunnable;
import unnamed.ModulePageWebViewClient;
import unnamed.ModulePageRefreshCallback;
import unnamed.ModulePageReloadCallback;

/**
 * A module's page: HTML in a web view (ModulePageWebViewClient reads its links), or a native page
 * with its title, background colour and picture. ModulePageLoadRunnable loads it again.
 */
public class ModulePageView extends RelativeLayout {
	private BaseActivity activity;
	private ModulePage pageData;
	private int moduleId;
	private String pageArgs;
	/**
	 * Set to true in bind and back to false in showActionPage; other code reads and sets it
	 * through isLoading and setLoading.
	 */
	private boolean loading;
	private Handler uiHandler = new Handler();
	/**
	 * Stays null until bind, so reload, finishRefresh and showActionPage all need bind to have run
	 * first.
	 */
	private LoadingDialog progressDialog;
	/**
	 * A single runnable made with the view; each reload starts a new Thread over this same
	 * instance.
	 */
	private ModulePageLoadRunnable loadRunnable = new ModulePageLoadRunnable(this);
	private WebView webView;
	private LinearLayout contentLayout;
	private ModulePageHolder pageHolder;

	public ModulePageView(Context context) {
		super(context);
		// Creates the process-wide cookie sync manager before the web view is built, since
		// CookieSyncManager.getInstance fails unless createInstance has run.
		CookieSyncManager.createInstance(context);
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new ModulePageDownloadListener(this));
		// Both children fill the parent (-1 is MATCH_PARENT); the content layout is added second,
		// so it is drawn on top of the web view.
		addView(webView, new LayoutParams(-1, -1));
		contentLayout = new LinearLayout(context);
		TextView title = new TextView(context);
		title.setTextSize(20);
		contentLayout.addView(title);
		addView(contentLayout, new LayoutParams(-1, -1));
		// The holder keeps the title text view, so refresh code can fill it without a lookup.
		pageHolder = new ModulePageHolder(title);
	}

	/** Shows the page that the opening task loaded for the item. */
	public void bind(BaseActivity activity, ActionItem item, ModulePage page) {
		this.activity = activity;
		moduleId = item.moduleId;
		pageArgs = item.actionParam;
		progressDialog = LoadingDialog.create(activity);
		pageData = page;
		activity.retryCallback = new ModulePageReloadCallback(this);
		activity.refreshCallback = new ModulePageRefreshCallback(this);
		// The flag is set before the refresh runs, and the refresh runs on the caller's thread.
		loading = true;
		new ModulePageRefreshRunnable(this).run();
	}

	/** A failed status: its message with the choice of its actions, retry (unless it says no) and cancel. */
	public void showActionPage(Activity activity, StatusInfo page) {
		// The loading dialog is closed and the flag cleared first, so the choice dialog does not
		// open over a spinner.
		progressDialog.dismiss();
		loading = false;
		// The choice labels come from the status plus the retry and cancel strings; the same array
		// goes to the listener, so it can match a tapped index to its label.
		CharSequence[] items = MessageHelper.choices(activity, page, R.string.retry, R.string.cancel);
		new AlertDialog.Builder(activity).setTitle(page.message)
				.setItems(items, new ModulePageChoiceListener(this, page, activity, items)).show();
	}

	/** Loads the page again. */
	public static void reload(ModulePageView view) {
		// The dialog is shown before the thread starts, so it is already up while the page loads.
		view.progressDialog.show();
		new Thread(view.loadRunnable).start();
	}

	/** The page has loaded: it shows on the UI thread. */
	public static void onPageLoaded(ModulePageView view) {
		// A new refresh runnable is built for each post, so each load gets its own run on the UI
		// handler.
		view.uiHandler.post(new ModulePageRefreshRunnable(view));
	}

	/** Ends a load or refresh that is shown. */
	public static void finishRefresh(ModulePageView view) {
		view.progressDialog.dismiss();
	}

	public static BaseActivity getActivity(ModulePageView view) {
		return view.activity;
	}

	public static ModulePageLoadRunnable getLoadRunnable(ModulePageView view) {
		return view.loadRunnable;
	}

	public static boolean isLoading(ModulePageView view) {
		return view.loading;
	}

	public static void setLoading(ModulePageView view, boolean loading) {
		view.loading = loading;
	}

	public static ModulePage getPageData(ModulePageView view) {
		return view.pageData;
	}

	public static void setPageData(ModulePageView view, ModulePage page) {
		view.pageData = page;
	}

	public static int getModuleId(ModulePageView view) {
		return view.moduleId;
	}

	public static String getPageArgs(ModulePageView view) {
		return view.pageArgs;
	}

	public static Handler getUiHandler(ModulePageView view) {
		return view.uiHandler;
	}

	public static LoadingDialog getProgressDialog(ModulePageView view) {
		return view.progressDialog;
	}

	public static WebView getWebView(ModulePageView view) {
		return view.webView;
	}

	public static LinearLayout getContentLayout(ModulePageView view) {
		return view.contentLayout;
	}

	public static ModulePageHolder getPageHolder(ModulePageView view) {
		return view.pageHolder;
	}
}

package cn.zhui.client3543567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Stack;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.MessageHelper;
import unnamed.ActionItem;
import unnamed.StatusInfo;
import unnamed.BackButtonListener;
import unnamed.CloseMenuListener;
import unnamed.ContentActionDialogListener;
import unnamed.ContentDialogShowTask;
import unnamed.ContentLoadAction;
import unnamed.ContentLoadDataTask;
import unnamed.ContentLoader;
import unnamed.ContentMoreListener;
import unnamed.ContentReloadAction;
import unnamed.ContentShowMenuHelper;
import unnamed.ContentTouchListener;
import unnamed.ContentWebViewClient;
import unnamed.ContentDownloadStartListener;
import unnamed.ForwardButtonListener;
import unnamed.HistoryItem;
import unnamed.LoadingDialog;
import unnamed.OpenInBrowserMenuListener;
import unnamed.OptionsMenuClickListener;
import unnamed.PageResult;
import unnamed.RefreshButtonListener;
import unnamed.ContentShareClickListener;
import unnamed.TextSizeMenuListener;
import unnamed.ToggleImageMenuListener;
import unnamed.ToggleNightModeMenuListener;
import unnamed.ToggleOptimizeMenuListener;
import unnamed.ToolbarDragTouchListener;

/**
 * A content page (page type 0): its HTML in a web view, page after page (ContentLoader), with
 * links read by ContentWebViewClient, a history to go back and forward in, a toolbar (back,
 * forward, refresh, share, more) that gives way to floating buttons on a touch, and reading
 * options in the options menu kept in the "htmlshow" preferences.
 */
public class ContentShowView extends RelativeLayout {
	public BaseActivity context;
	public ActionItem ai;
	public PageResult contentshowInfo;
	public SharedPreferences p;
	public Handler mHandler = new Handler();
	public LoadingDialog progressDialog;
	public ContentLoader loadContent = new ContentLoader(this);
	public boolean loading;
	/**
	 * Pages count from 1; show resets this to 1 for a new place.
	 */
	public int CurrentPage = 1;
	/**
	 * Holds the HTML of every page loaded for the current place; getHtml wraps it.
	 */
	public StringBuilder webcontent = new StringBuilder();
	public boolean NightMode;
	/** Where the page comes from on the server (the item's source, or a jump link's Url). */
	public String url;
	public String NavID = "";
	/** "1" asks the server for a fresh copy on the next load. */
	public String Refresh = "0";
	public int screenwidth;
	public int screenHeight;
	/** The page's original web address, opened by "open in browser"; empty when it has none. */
	public String OrgURL = "";
	public boolean IsOrgURL;
	/**
	 * The top of historyback is the current place; back moves it onto historyforward.
	 */
	public Stack historyback = new Stack();
	public Stack historyforward = new Stack();
	public WebView webView;
	public View toolbar;
	public ImageView forward;
	public View menu;
	public View goback;
	public Menu mMenu;
	public AlertDialog dialog;
	public float x1;
	public float x2;
	public int webviewtool_y;
	public boolean canscroll;
	public boolean change;
	private ImageView share;
	private TextView more;

	public ContentShowView(Context context) {
		super(context);
		webView = new WebView(context);
		// Pages shown here may run scripts.
		webView.getSettings().setJavaScriptEnabled(true);
		addView(webView, new LayoutParams(-1, -1));
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		// ARGB: a slightly translucent dark grey.
		bar.setBackgroundColor(0xEE37474F);
		toolbar = bar;
		button(bar, R.drawable.menu_icon_back).setOnClickListener(new BackButtonListener(this));
		forward = button(bar, R.drawable.controls_next_disable);
		forward.setOnClickListener(new ForwardButtonListener(this));
		button(bar, R.drawable.refresh).setOnClickListener(new RefreshButtonListener(this));
		share = button(bar, R.drawable.share);
		more = new TextView(context);
		more.setText(R.string.load_more);
		more.setTextColor(0xFFFFFFFF);
		more.setOnClickListener(new ContentMoreListener(this));
		bar.addView(more);
		LayoutParams params = new LayoutParams(-1, -2);
		params.addRule(ALIGN_PARENT_BOTTOM);
		addView(toolbar, params);
		goback = new ImageView(context);
		((ImageView) goback).setImageResource(R.drawable.menu_icon_back);
		goback.setOnTouchListener(new ToolbarDragTouchListener(this));
		menu = new ImageView(context);
		((ImageView) menu).setImageResource(R.drawable.menu_icon_action_800);
		params = new LayoutParams(-2, -2);
		params.addRule(ALIGN_PARENT_BOTTOM);
		addView(goback, params);
		params = new LayoutParams(-2, -2);
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.addRule(ALIGN_PARENT_RIGHT);
		addView(menu, params);
		// Hidden at the start, so only the toolbar shows.
		goback.setVisibility(GONE);
		menu.setVisibility(GONE);
	}

	private ImageView button(LinearLayout bar, int image) {
		ImageView button = new ImageView(getContext());
		button.setImageResource(image);
		button.setPadding(16, 8, 16, 8);
		bar.addView(button);
		return button;
	}

	/** Shows page 1 that PageOpenTask loaded for the item. */
	public void init(BaseActivity activity, ActionItem item, PageResult page) {
		context = activity;
		ai = item;
		contentshowInfo = page;
		url = item.sourceId;
		p = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		NightMode = p.getBoolean("NightMode", false);
		// 40 px narrower than the activity's width, so 720 gives 680.
		screenwidth = activity.screenWidth - 40;
		screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
		progressDialog = LoadingDialog.create(activity);
		menu.setOnClickListener(new OptionsMenuClickListener(activity));
		webView.setOnTouchListener(new ContentTouchListener(this, item));
		webView.setDownloadListener(new ContentDownloadStartListener(this));
		activity.refreshCallback = new ContentLoadAction(this);
		activity.retryCallback = new ContentReloadAction(this);
		activity.menuHelper = new ContentShowMenuHelper(this);
		showPage();
	}

	/** Adds the loaded page to the ones shown (page 1 starts anew) and shows them. */
	public void showPage() {
		webcontent.append(contentshowInfo.content.html);
		OrgURL = contentshowInfo.content.orgUrl;
		webView.setWebViewClient(new ContentWebViewClient(this, contentshowInfo.content));
		// More shows only while pages remain: page 2 of 3 shows it, while page 3 of 3 or no page
		// info hides it.
		more.setVisibility(contentshowInfo.pageInfo != null
				&& contentshowInfo.pageInfo.pageIndex < contentshowInfo.pageInfo.pageCount ? VISIBLE : GONE);
		share.setVisibility(contentshowInfo.content.share != null ? VISIBLE : GONE);
		if (contentshowInfo.content.share != null) {
			share.setOnClickListener(new ContentShareClickListener(this, ai, contentshowInfo.content.share));
		}
		// Only page 1 records a place, and not when the top entry already is a reloadable entry
		// for this url, so a refresh or a further page adds no duplicate.
		if (CurrentPage == 1 && (historyback.isEmpty() || !((HistoryItem) historyback.peek()).reload
				|| !((HistoryItem) historyback.peek()).url.equals(url))) {
			historyback.push(new HistoryItem(url, true, false));
		}
		context.applyGalleryInfo(contentshowInfo);
		new ContentLoadDataTask(this).run();
	}

	/** The page's HTML as shown: the pages loaded so far in the chosen text size, night mode and with or without pictures. */
	public String getHtml() {
		// Stores a style resource id, not a size: Small gives 14 px, Medium 18 and any other value
		// 22, with Small as the default.
		int size = p.getInt("txtSize", android.R.style.TextAppearance_Small);
		// ShowImg 0 hides pictures; the default, 1, shows them.
		String css = "body{font-size:" + (size == android.R.style.TextAppearance_Small ? 14
				: size == android.R.style.TextAppearance_Medium ? 18 : 22) + "px;"
				+ (NightMode ? "background:#000000;color:#BDBDBD;" : "") + "}"
				+ (p.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "");
		return "<html><head><meta charset=\"utf-8\"><style>" + css + "</style></head><body>" + webcontent + "</body></html>";
	}

	/** A failed status (on the loader's thread): its message with its actions, retry (unless it says no) and close. */
	public void GetActionDialog(BaseActivity activity, StatusInfo status) {
		loading = false;
		CharSequence[] items = MessageHelper.choices(activity, status, R.string.Retry, R.string.btn_close);
		// Called from the loader's thread, so the dialog is built here and shown through mHandler.
		mHandler.post(new ContentDialogShowTask(this, new AlertDialog.Builder(activity).setTitle(status.message)
				.setItems(items, new ContentActionDialogListener(this, status, activity, items))));
	}

	/** The reading options, after the page's own actions. */
	public void reloadMenu(boolean hasOrgUrl) {
		// All items are in group 1, and each item's id is its title string resource.
		mMenu.add(1, R.string.fontSize, 0, R.string.fontSize).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		mMenu.add(1, R.string.turn_on_nightmode, 0, NightMode ? R.string.turn_on_nightmode : R.string.turn_off_nightmode)
				.setOnMenuItemClickListener(new ToggleNightModeMenuListener(this));
		mMenu.add(1, R.string.turn_on_img, 0, p.getInt("ShowImg", 1) == 0 ? R.string.turn_off_img : R.string.turn_on_img)
				.setOnMenuItemClickListener(new ToggleImageMenuListener(this));
		mMenu.add(1, R.string.turn_on_optimize, 0, p.getInt("NoOptimize", 0) == 0 ? R.string.turn_on_optimize : R.string.turn_off_optimize)
				.setOnMenuItemClickListener(new ToggleOptimizeMenuListener(this));
		if (hasOrgUrl) {
			mMenu.add(1, R.string.open_in_browser, 0, R.string.open_in_browser).setOnMenuItemClickListener(new OpenInBrowserMenuListener(this));
		}
		mMenu.add(1, R.string.close_menu, 0, R.string.close_menu).setOnMenuItemClickListener(new CloseMenuListener(this));
	}

	/** Goes to the previous place in the history. */
	public void back() {
		// Needs two entries: the current one is popped, and peek on an empty Stack throws
		// EmptyStackException.
		historyforward.push(historyback.pop());
		show((HistoryItem) historyback.peek());
	}

	/** Goes to the next place in the history, or the web view's next page. */
	public void forward() {
		// The view's own history comes first; the web view's forward list is used only when it is
		// empty.
		if (!historyforward.isEmpty()) {
			historyback.push(historyforward.pop());
			show((HistoryItem) historyback.peek());
		} else if (webView.canGoForward()) {
			webView.goForward();
		}
	}

	/** Loads the current place again; a page of the app comes fresh from the server. */
	public void refresh() {
		// Reloadable entries come again from the server with Refresh set to "1"; the web view
		// reloads the others.
		if (((HistoryItem) historyback.peek()).reload) {
			Refresh = "1";
			show((HistoryItem) historyback.peek());
		} else {
			webView.reload();
		}
	}

	private void show(HistoryItem item) {
		// A web address loads straight into the web view; anything else is fetched again from page
		// 1 on a new thread.
		if (item.orgUrl) {
			IsOrgURL = false;
			webView.loadUrl(item.url);
		} else {
			url = item.url;
			CurrentPage = 1;
			progressDialog.show();
			new Thread(loadContent).start();
		}
		// The forward icon is enabled only while historyforward has entries.
		forward.setImageResource(historyforward.isEmpty() ? R.drawable.controls_next_disable : R.drawable.controls_next);
	}
}

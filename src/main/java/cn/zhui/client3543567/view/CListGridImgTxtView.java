/*
 * Stacks a hidden tab row above a two-column grid wrapped in a `RefreshListView`. `setup` stores
 * the action item, sizes columns to half the screen, wires scroll, refresh and retry callbacks,
 * and calls `reload`. `reload` resets paging and runs the load task on a new thread. The task
 * stores its page through `setPageResult` and then calls `onLoadSucceeded`. That records the time
 * and page count and posts a `GridViewRefreshTask` on the activity's handler to merge the page.
 * `resetList`, `pageNumber`, `loading` and `lastFirstVisible` are shared with the helper classes
 * through the static accessors.
 */
package cn.zhui.client3543567.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.RefreshListView;
import unnamed.MessageHelper;
import unnamed.ActionItem;
import unnamed.StatusInfo;
import unnamed.CategoryTabAdapter;
import unnamed.GalleryInfo;
import unnamed.GridRefreshCallback;
import unnamed.GridRetryCallback;
import unnamed.GridScrollListener;
import unnamed.GridViewLoadTask;
import unnamed.GridViewRefreshTask;
import unnamed.ItemChoiceClickListener;
import unnamed.LoadingDialog;

/**
 * A two-column grid of a list's articles (product cards for style 1, else picture-text cells) or
 * of its list items (category pictures, a tap loading that category), a page at a time as it is
 * scrolled to its end. The first page's actions are category tabs above it: a tap loads the tab's
 * list.
 */
public class CListGridImgTxtView extends LinearLayout {
	private BaseActivity activity;
	/**
	 * The item to request; a tab tap replaces it through `setSelectedTab`.
	 */
	private ActionItem requestParams;
	private String requestOption;
	private GalleryInfo pageResult;
	private GridView tabs;
	private GridView gridView;
	private RefreshListView refreshListView;
	/**
	 * Text of the time the last page arrived, read by the refresh task.
	 */
	private String lastUpdated;
	private LoadingDialog progressDialog;
	private ArrayList articleItems = new ArrayList();
	private ArrayList listItems = new ArrayList();
	private ArrayList tabItems = new ArrayList();
	private int pageNumber = 1;
	private int pageCount = 1;
	/**
	 * -1 means no first-visible position has been recorded yet.
	 */
	private int lastFirstVisible = -1;
	/**
	 * Defaults to 0, the first tab, until a tab is chosen.
	 */
	private int selectedTabIndex;
	private int columnWidth;
	private int listMode;
	private boolean loading;
	private boolean firstLoad = true;
	/**
	 * Set by `reload` so the next merged page replaces the cells instead of adding to them.
	 */
	private boolean resetList;
	private GridViewLoadTask loadTask = new GridViewLoadTask(this);

	public CListGridImgTxtView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		tabs = new GridView(context);
		tabs.setVisibility(GONE);
		addView(tabs, new LayoutParams(-1, -2));
		gridView = new GridView(context);
		gridView.setNumColumns(2);
		// The grid lives inside the pull-to-refresh wrapper, which takes height 0 with weight 1
		// and so fills the space left below the tabs.
		refreshListView = new RefreshListView(context, gridView);
		addView(refreshListView, new LayoutParams(-1, 0, 1));
	}

	public void setup(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		requestParams = item;
		requestOption = item.sourceId;
		// The page type selects the cell style; 1 gives product cards.
		listMode = item.pageType;
		// Integer division: 720 px gives 360, and an odd 721 also gives 360.
		columnWidth = activity.screenWidth / 2;
		progressDialog = LoadingDialog.create(activity);
		gridView.setOnScrollListener(new GridScrollListener(this));
		activity.refreshCallback = new GridRefreshCallback(this);
		activity.retryCallback = new GridRetryCallback(this);
		// Pull-to-refresh reuses the activity's retry callback, so both paths take the same reload
		// route.
		refreshListView.reloadCallback = activity.retryCallback;
		reload(this);
	}

	/** Loads the grid again from its first page; its cells give way to the new ones. */
	public static void reload(CListGridImgTxtView view) {
		// State is reset before the thread starts, so the task reads page 1.
		view.pageNumber = 1;
		view.lastFirstVisible = -1;
		view.resetList = true;
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	/** Takes the page count and the time of the page that came, and merges the page on the UI thread. */
	public static void onLoadSucceeded(CListGridImgTxtView view) {
		// Formatted at arrival, on the loading thread, before the merge is posted.
		view.lastUpdated = DateFormat.format("yyyy-MM-dd kk:mm:ss", System.currentTimeMillis()).toString();
		// Without paging, the previous count is kept, which is 1 before any page arrives.
		if (view.pageResult.paging != null) {
			view.pageCount = view.pageResult.paging.pageCount;
		}
		// Posted on the activity's handler; this view has no handler of its own.
		view.activity.handler.post(new GridViewRefreshTask(view));
	}

	/** Shows the page's actions as the category tabs. */
	public void showEmptyList(ArrayList actions) {
		tabItems = actions;
		// An empty list still gets one column, and the row is hidden.
		tabs.setNumColumns(Math.max(1, actions.size()));
		tabs.setAdapter(new CategoryTabAdapter(this, actions));
		tabs.setVisibility(actions.size() > 0 ? VISIBLE : GONE);
	}

	/**
	 * Stores the list only, without touching the tab adapter or visibility.
	 */
	public static void showFilledList(CListGridImgTxtView view, ArrayList actions) {
		view.tabItems = actions;
	}

	/** Marks the tab that the tabs show as chosen; its list is what loads next. */
	public static void setSelectedTab(CListGridImgTxtView view, ActionItem item) {
		// Matches by identity. An item not in the adapter leaves the old index, and if the same
		// item appears twice the later index wins. Tabs must already have an adapter, which
		// `showEmptyList` sets.
		for (int i = 0; i < view.tabs.getAdapter().getCount(); i++) {
			if (view.tabs.getAdapter().getItem(i) == item) {
				view.selectedTabIndex = i;
			}
		}
		((BaseAdapter) view.tabs.getAdapter()).notifyDataSetChanged();
		view.requestParams = item;
	}

	/** A failed status: its message with the choice of its actions, retry (unless it says no) and cancel. */
	public void showActionDialog(Activity activity, StatusInfo status) {
		// Loading is cleared before the dialog, so a retry chosen from it can start a new load.
		loading = false;
		// The choices array is also passed to the listener, which maps a tapped index back to its
		// entry.
		CharSequence[] items = MessageHelper.choices(activity, status, R.string.retry, R.string.cancel);
		new AlertDialog.Builder(activity).setTitle(status.message)
				.setItems(items, new ItemChoiceClickListener(this, status, activity, items)).show();
	}

	public static BaseActivity getHostActivity(CListGridImgTxtView view) {
		return view.activity;
	}

	public static ActionItem getRequestParams(CListGridImgTxtView view) {
		return view.requestParams;
	}

	public static String getRequestOption(CListGridImgTxtView view) {
		return view.requestOption;
	}

	public static GalleryInfo getPageResult(CListGridImgTxtView view) {
		return view.pageResult;
	}

	public static void setPageResult(CListGridImgTxtView view, GalleryInfo pageResult) {
		view.pageResult = pageResult;
	}

	public static RefreshListView getRefreshListView(CListGridImgTxtView view) {
		return view.refreshListView;
	}

	public static String getLastUpdated(CListGridImgTxtView view) {
		return view.lastUpdated;
	}

	public static GridView getGridView(CListGridImgTxtView view) {
		return view.gridView;
	}

	public static LoadingDialog getProgressDialog(CListGridImgTxtView view) {
		return view.progressDialog;
	}

	public static Handler getHandler(CListGridImgTxtView view) {
		return view.activity.handler;
	}

	public static Runnable getLoadTask(CListGridImgTxtView view) {
		return view.loadTask;
	}

	public static ArrayList getArticleItems(CListGridImgTxtView view) {
		return view.articleItems;
	}

	public static ArrayList getListItems(CListGridImgTxtView view) {
		return view.listItems;
	}

	public static int getColumnWidth(CListGridImgTxtView view) {
		return view.columnWidth;
	}

	public static int getListMode(CListGridImgTxtView view) {
		return view.listMode;
	}

	public static int getSelectedTabIndex(CListGridImgTxtView view) {
		return view.selectedTabIndex;
	}

	public static int getPageNumber(CListGridImgTxtView view) {
		return view.pageNumber;
	}

	public static void setPageNumber(CListGridImgTxtView view, int pageNumber) {
		view.pageNumber = pageNumber;
	}

	/**
	 * Increments without any check against `pageCount`.
	 */
	public static void nextPage(CListGridImgTxtView view) {
		view.pageNumber++;
	}

	public static int getPageCount(CListGridImgTxtView view) {
		return view.pageCount;
	}

	public static int getLastFirstVisible(CListGridImgTxtView view) {
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListGridImgTxtView view, int position) {
		view.lastFirstVisible = position;
	}

	public static boolean isLoading(CListGridImgTxtView view) {
		return view.loading;
	}

	public static void setLoading(CListGridImgTxtView view, boolean loading) {
		view.loading = loading;
	}

	public static void setFirstLoad(CListGridImgTxtView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}

	public static boolean isResetList(CListGridImgTxtView view) {
		return view.resetList;
	}

	public static void setResetList(CListGridImgTxtView view, boolean resetList) {
		view.resetList = resetList;
	}
}

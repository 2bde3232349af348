/*
 * Shows a `ListView` with a loading footer and fills it a page at a time from a background
 * `Runnable`. `setup` stores the action item, points the activity's refresh and retry callbacks at
 * this view, and calls `reload`, which resets paging and starts the load task on a new thread. The
 * load task reaches this view's state through the static accessors. `postUpdate` reads the stored
 * `result` and posts a `FullViewUpdateTask` through `uiHandler`. So `setResult` must run before
 * `postUpdate`, and `setup` before any load, since it sets the activity and scroll listener.
 */
package cn.zhui.client3543567.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.ActionItem;
import unnamed.StatusInfo;
import unnamed.ScrollStateListener;
import unnamed.FullViewLoadTask;
import unnamed.FullViewRefreshCallback;
import unnamed.FullViewRefreshListener;
import unnamed.FullViewScrollListener;
import unnamed.FullViewUpdateTask;
import unnamed.GalleryInfo;
import unnamed.MessageHelper;

/**
 * A list shown in full: its articles, or else its list items, in the style that the action item's
 * page type names (1 with pictures), a page at a time as it is scrolled to its end.
 */
public class CListFullView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private GalleryInfo result;
	private ListView listView;
	private View footerView;
	private ArrayList articles = new ArrayList();
	private ArrayList listItems = new ArrayList();
	/**
	 * Page to request; starts at 1 and is reset to 1 by every reload.
	 */
	private int page = 1;
	private int pageCount = 1;
	/**
	 * -1 means no first-visible position has been recorded yet; reload restores it.
	 */
	private int lastFirstVisible = -1;
	private int listStyle;
	private String extraParam;
	private boolean loading;
	private boolean refreshing;
	/**
	 * While true, `refreshComplete` leaves the activity's gallery info alone.
	 */
	private boolean firstLoad = true;
	/**
	 * Created with the view, so it posts to the looper of the thread that built the view.
	 */
	private Handler uiHandler = new Handler();
	/**
	 * A single `Runnable` reused by every load; each reload wraps it in a new `Thread`.
	 */
	private FullViewLoadTask loadTask = new FullViewLoadTask(this);

	public CListFullView(Context context) {
		super(context);
		listView = new ListView(context);
		// Inflated against the list for its layout params but not attached, then added as a footer
		// that cannot be selected.
		footerView = LayoutInflater.from(context).inflate(R.layout.list_footer, listView, false);
		listView.addFooterView(footerView, null, false);
		addView(listView, new LayoutParams(-1, -1));
	}

	public void setup(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		actionItem = item;
		// The page type doubles as the list style; 1 means rows with pictures.
		listStyle = item.pageType;
		extraParam = item.sourceId;
		listView.setOnScrollListener(new ScrollStateListener(new FullViewScrollListener(this)));
		activity.refreshCallback = new FullViewRefreshCallback(this);
		activity.retryCallback = new FullViewRefreshListener(this);
		// The first load starts as soon as the callbacks are in place.
		reload(this);
	}

	/** Loads the list again from its first page; its rows give way to the new ones. */
	public static void reload(CListFullView view) {
		// Page and position are reset before the thread starts, so the task reads page 1.
		view.page = 1;
		view.lastFirstVisible = -1;
		// Marks the coming page as a replacement for the current rows rather than an addition.
		view.refreshing = true;
		view.footerView.setVisibility(View.VISIBLE);
		new Thread(view.loadTask).start();
	}

	/** Takes the page count of the loaded page and merges the page on the UI thread. */
	public static void postUpdate(CListFullView view) {
		// A page without paging keeps the previous count, which is 1 before any page arrives.
		if (view.result.paging != null) {
			view.pageCount = view.result.paging.pageCount;
		}
		view.uiHandler.post(new FullViewUpdateTask(view));
	}

	/** Ends a refresh and offers the loaded page's actions in the activity's menu. */
	public static void refreshComplete(CListFullView view) {
		view.refreshing = false;
		// On the first load the activity is not given the result here.
		if (!view.firstLoad) {
			view.activity.applyGalleryInfo(view.result);
		}
	}

	/** Shows the failed status of a load. */
	public void showError(StatusInfo status) {
		// The footer is hidden so the list no longer looks as if it is loading.
		footerView.setVisibility(View.GONE);
		MessageHelper.showMessage(activity, status.message, status);
	}

	public static BaseActivity getActivity(CListFullView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(CListFullView view) {
		return view.actionItem;
	}

	public static String getExtraParam(CListFullView view) {
		return view.extraParam;
	}

	public static int getListStyle(CListFullView view) {
		return view.listStyle;
	}

	public static GalleryInfo getResult(CListFullView view) {
		return view.result;
	}

	public static void setResult(CListFullView view, GalleryInfo result) {
		view.result = result;
	}

	public static ListView getListView(CListFullView view) {
		return view.listView;
	}

	public static View getFooterView(CListFullView view) {
		return view.footerView;
	}

	public static Handler getUiHandler(CListFullView view) {
		return view.uiHandler;
	}

	public static Runnable getLoadTask(CListFullView view) {
		return view.loadTask;
	}

	public static ArrayList getArticles(CListFullView view) {
		return view.articles;
	}

	public static ArrayList getListItems(CListFullView view) {
		return view.listItems;
	}

	public static int getPage(CListFullView view) {
		return view.page;
	}

	/**
	 * Increments without any check against `pageCount`.
	 */
	public static void nextPage(CListFullView view) {
		view.page++;
	}

	public static int getPageCount(CListFullView view) {
		return view.pageCount;
	}

	public static int getLastFirstVisible(CListFullView view) {
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListFullView view, int position) {
		view.lastFirstVisible = position;
	}

	public static boolean isLoading(CListFullView view) {
		return view.loading;
	}

	public static void setLoading(CListFullView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isRefreshing(CListFullView view) {
		return view.refreshing;
	}

	public static void setRefreshing(CListFullView view, boolean refreshing) {
		view.refreshing = refreshing;
	}

	public static void setFirstLoad(CListFullView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}
}

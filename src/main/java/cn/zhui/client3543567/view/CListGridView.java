/*
 * Overlays a half-width action list at the top right of a two-column picture grid. `setup` stores
 * the action item, sizes pictures to half the screen, wires the grid's listeners, shows the
 * progress dialog and starts the load task on a new thread. Unlike the other list views here, it
 * does not set the activity's refresh or retry callbacks. The task stores its page through
 * `setPageData` and calls `onLoadComplete`, which copies the page count and posts a
 * `GridRefreshTask` on the activity's handler. Paging and reset flags are shared with the helpers
 * through static accessors.
 */
package cn.zhui.client3543567.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.ActionItem;
import unnamed.StatusInfo;
import unnamed.CListGridScrollListener;
import unnamed.GalleryInfo;
import unnamed.GalleryItemSelectionListener;
import unnamed.GridItemClickListener;
import unnamed.GridLoadTask;
import unnamed.GridRefreshTask;
import unnamed.LoadingDialog;
import unnamed.MessageHelper;
import unnamed.NoOpTouchListener;
import unnamed.TextItemAdapter;

/**
 * A grid of square pictures: a list's articles, or else its list items (categories, a tap loading
 * page 1 of that category), a page at a time as the grid is scrolled to its end. The first page's
 * actions show in a popup list, where a tap runs the action.
 */
public class CListGridView extends RelativeLayout {
	private BaseActivity activity;
	/**
	 * The item to request, set once in `setup`.
	 */
	private ActionItem request;
	private String session;
	private GalleryInfo pageData;
	private GridView gridView;
	private ListView popup;
	private LoadingDialog progressDialog;
	private ArrayList articleItems = new ArrayList();
	private ArrayList listItems = new ArrayList();
	private ArrayList actions = new ArrayList();
	private int page = 1;
	private int pageCount = 1;
	private int lastFirstVisible = -1;
	/**
	 * -1 means no action has been chosen yet.
	 */
	private int selectedIndex = -1;
	private int imageSize;
	private boolean loading;
	private boolean busy;
	private boolean resetList;
	/**
	 * A single `Runnable` reused by every load, each time on a new thread.
	 */
	private GridLoadTask loadTask = new GridLoadTask(this);

	public CListGridView(Context context) {
		super(context);
		gridView = new GridView(context);
		gridView.setNumColumns(2);
		addView(gridView, new LayoutParams(-1, -1));
		popup = new ListView(context);
		// Opaque light grey, so the grid does not show through the popup.
		popup.setBackgroundColor(0xfff5f5f5);
		popup.setVisibility(GONE);
		// Half the display width, in pixels from resources, and only as tall as its rows.
		LayoutParams params = new LayoutParams(getResources().getDisplayMetrics().widthPixels / 2, -2);
		params.addRule(ALIGN_PARENT_RIGHT);
		// Added after the grid, so the `RelativeLayout` draws it above the grid.
		addView(popup, params);
	}

	public void setup(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		request = item;
		session = item.sourceId;
		// Cells are square at half the screen width: 1080 px gives 540 by 540.
		imageSize = activity.screenWidth / 2;
		progressDialog = LoadingDialog.create(activity);
		gridView.setOnScrollListener(new CListGridScrollListener(this));
		gridView.setOnTouchListener(new NoOpTouchListener(this));
		gridView.setOnItemSelectedListener(new GalleryItemSelectionListener(this));
		// The first load starts with `page` at its initial 1, since no reset runs here.
		progressDialog.show();
		new Thread(loadTask).start();
	}

	/** Takes the page count of the page that came and merges the page on the UI thread. */
	public static void onLoadComplete(CListGridView view) {
		// Without paging, the previous count is kept, which is 1 before any page arrives.
		if (view.pageData.paging != null) {
			view.pageCount = view.pageData.paging.pageCount;
		}
		view.activity.handler.post(new GridRefreshTask(view));
	}

	/** Shows the page's actions in the popup. */
	public void showActions(ArrayList actions) {
		this.actions = actions;
		popup.setAdapter(new TextItemAdapter(this, actions));
		// The popup appears only when there is at least one action.
		popup.setVisibility(actions.size() > 0 ? VISIBLE : GONE);
	}

	public static void setActions(CListGridView view, ArrayList actions) {
		view.actions = actions;
	}

	/** Marks the action that the popup shows as chosen and runs it. */
	public static void selectAction(CListGridView view, ActionItem item) {
		// Matches by identity; if the item appears twice the later index wins, and if it is absent
		// the old index stays.
		for (int i = 0; i < view.popup.getAdapter().getCount(); i++) {
			if (view.popup.getAdapter().getItem(i) == item) {
				view.selectedIndex = i;
			}
		}
		// Runs the action right away, with null as the third argument.
		MessageHelper.handleAction(view.activity, item, null);
	}

	/**
	 * Only hides the popup; its adapter and stored actions stay.
	 */
	public static void dismissPopup(CListGridView view) {
		view.popup.setVisibility(GONE);
	}

	/** A failed status: its message with the choice of its actions, retry (unless it says no) and cancel. */
	public void showResult(Activity activity, StatusInfo status) {
		// The progress dialog closes and the loading flag clears before the failure choices
		// appear.
		progressDialog.dismiss();
		loading = false;
		CharSequence[] items = MessageHelper.choices(activity, status, R.string.retry, R.string.cancel);
		new AlertDialog.Builder(activity).setTitle(status.message)
				.setItems(items, new GridItemClickListener(this, status, activity, items)).show();
	}

	public static BaseActivity getActivity(CListGridView view) {
		return view.activity;
	}

	public static ActionItem getRequest(CListGridView view) {
		return view.request;
	}

	public static String getSession(CListGridView view) {
		return view.session;
	}

	public static GalleryInfo getPageData(CListGridView view) {
		return view.pageData;
	}

	public static void setPageData(CListGridView view, GalleryInfo pageData) {
		view.pageData = pageData;
	}

	public static GridView getGridView(CListGridView view) {
		return view.gridView;
	}

	public static LoadingDialog getProgressDialog(CListGridView view) {
		return view.progressDialog;
	}

	public static Handler getHandler(CListGridView view) {
		return view.activity.handler;
	}

	public static Runnable getLoadTask(CListGridView view) {
		return view.loadTask;
	}

	public static ArrayList getArticleItems(CListGridView view) {
		return view.articleItems;
	}

	public static ArrayList getListItems(CListGridView view) {
		return view.listItems;
	}

	public static int getImageSize(CListGridView view) {
		return view.imageSize;
	}

	public static int getSelectedIndex(CListGridView view) {
		return view.selectedIndex;
	}

	public static int getPage(CListGridView view) {
		return view.page;
	}

	/**
	 * Lets a helper jump to a given page, such as 1 when a category is tapped.
	 */
	public static void setPage(CListGridView view, int page) {
		view.page = page;
	}

	/**
	 * Increments without any check against `pageCount`.
	 */
	public static void nextPage(CListGridView view) {
		view.page++;
	}

	public static int getPageCount(CListGridView view) {
		return view.pageCount;
	}

	public static int getLastFirstVisible(CListGridView view) {
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListGridView view, int position) {
		view.lastFirstVisible = position;
	}

	public static boolean isLoading(CListGridView view) {
		return view.loading;
	}

	public static void setLoading(CListGridView view, boolean loading) {
		view.loading = loading;
	}

	public static void setBusy(CListGridView view, boolean busy) {
		view.busy = busy;
	}

	public static boolean isResetList(CListGridView view) {
		return view.resetList;
	}

	public static void setResetList(CListGridView view, boolean resetList) {
		view.resetList = resetList;
	}
}

package cn.zhui.client3543567.view;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.component.PagingListView;
import unnamed.ActionItem;
import unnamed.ScrollStateListener;
import unnamed.CouponListModel;
import unnamed.MListAdapter;
import unnamed.MListFetchTask;
import unnamed.MListLoadTask;
import unnamed.MListReloadTask;
import unnamed.MListRetryListener;
import unnamed.MListScrollListener;
import unnamed.MListUpdateTask;

/**
 * A menu list: the server's entries in mitem_listmenu rows, the next page loading as the list
 * reaches its end until the last page has come.
 */
public class MListView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem listInfo;
	private CouponListModel result;
	private PagingListView listView;
	private ScrollStateListener config;
	private MListAdapter adapter;
	private ArrayList items = new ArrayList();
	/**
	 * Both start at 1, so a list whose result has no paging counts as one page that is also the
	 * last.
	 */
	private int pageIndex = 1;
	private int pageCount = 1;
	private boolean loading;
	private Handler handler = new Handler();

	public MListView(Context context) {
		super(context);
		listView = new PagingListView(context);
		addView(listView, new LayoutParams(-1, -1));
	}

	/** Shows the first page that the opening task loaded. */
	public void setData(BaseActivity activity, ActionItem item, CouponListModel list) {
		this.activity = activity;
		listInfo = item;
		result = list;
		if (list.paging != null) {
			pageIndex = list.paging.pageIndex;
			pageCount = list.paging.pageCount;
		}
		listView.isLastPage = pageIndex == pageCount;
		config = new ScrollStateListener(new MListScrollListener(this));
		listView.setOnScrollListener(config);
		activity.retryCallback = new MListRetryListener(this);
		// The first page is shown at once on this thread rather than posted.
		new MListUpdateTask(this).run();
	}

	/** Loads the next page unless the last one has come or a load runs. */
	public static void loadMore(MListView view) {
		// The loading flag keeps a second load from starting before loadData clears it.
		if (!view.listView.isLastPage && !view.loading) {
			view.loading = true;
			// Raised before the fetch, and loadData lowers it again if the page does not come. For
			// example, page 2 of 3 fails and goes back to 1, so the next scroll asks for 2 again.
			view.pageIndex++;
			new Thread(new MListLoadTask(view)).start();
		}
	}

	/** Loads the list again from its first page. */
	public static void reload(MListView view) {
		if (!view.loading) {
			view.loading = true;
			view.pageIndex = 1;
			new Thread(new MListReloadTask(view)).start();
		}
	}

	/** Fetches the page that pageIndex names; a page that did not come is asked again next time. */
	public static void loadData(MListView view) {
		// If the fetch task did not replace result, the same object is still here. That, or a
		// status without success, counts as a page that did not come.
		CouponListModel before = view.result;
		new MListFetchTask(view).run();
		if (view.result == before || !view.result.status.success) {
			view.pageIndex--;
		}
		view.loading = false;
	}

	/** Shows the fetched page on the UI thread. */
	public static void updateList(MListView view) {
		// The handler was made on the thread that built the view, so the update runs there and not
		// on the loading thread.
		view.handler.post(new MListUpdateTask(view));
	}

	public static BaseActivity getActivity(MListView view) {
		return view.activity;
	}

	public static ActionItem getListInfo(MListView view) {
		return view.listInfo;
	}

	public static Handler getHandler(MListView view) {
		return view.handler;
	}

	public static PagingListView getListView(MListView view) {
		return view.listView;
	}

	public static ScrollStateListener getConfig(MListView view) {
		return view.config;
	}

	public static CouponListModel getResult(MListView view) {
		return view.result;
	}

	public static void setResult(MListView view, CouponListModel result) {
		view.result = result;
	}

	public static MListAdapter getAdapter(MListView view) {
		return view.adapter;
	}

	public static void setListAdapter(MListView view, MListAdapter adapter) {
		view.adapter = adapter;
	}

	public static ArrayList getItems(MListView view) {
		return view.items;
	}

	public static void setItems(MListView view, ArrayList items) {
		view.items = items;
	}

	public static int getPageIndex(MListView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(MListView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static int getPageCount(MListView view) {
		return view.pageCount;
	}

	public static void setPageCount(MListView view, int pageCount) {
		view.pageCount = pageCount;
	}
}

package cn.zhui.client3543567.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.ActionItem;
import unnamed.ActivityResultHandler;
import unnamed.ScrollStateListener;
import unnamed.ApiClient;
import unnamed.ArticleAdapter;
import unnamed.CListLoadTask;
import unnamed.CListUpdateTask;
import unnamed.GalleryInfo;
import unnamed.HomeClickListener;
import unnamed.ListLoadMoreListener;
import unnamed.ListRefreshListener;
import unnamed.MessageHelper;
import unnamed.ScrollLoadListener;

/**
 * A list of articles, loaded a page at a time as it is scrolled to its end, with a footer while a
 * page loads. A tap opens an article's action; in a favourites list (action type 261) a long tap
 * removes it, and the list loads again when a screen that it opened returns.
 */
public class CListView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private GalleryInfo galleryInfo;
	private ListView listView;
	private View footerView;
	private View emptyView;
	private ArticleAdapter adapter;
	/**
	 * Pages count from 1; a failed page above 1 is rolled back so the same page is asked for
	 * again.
	 */
	private int page = 1;
	/**
	 * Keeps its last value when a response has no paging.
	 */
	private int pageCount = 1;
	private int lastPosition = -1;
	private boolean loading;
	/**
	 * One runnable, run on a new thread for each load.
	 */
	private CListLoadTask loadTask = new CListLoadTask(this);

	public CListView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.clist_view, this);
		listView = (ListView) findViewById(R.id.clist_list);
		emptyView = findViewById(R.id.clist_empty);
		// Added in the constructor, before setup sets the adapter, which older Android versions
		// require of footers; false keeps the footer from being selected.
		footerView = LayoutInflater.from(context).inflate(R.layout.list_footer, listView, false);
		listView.addFooterView(footerView, null, false);
		findViewById(R.id.clist_home).setOnClickListener(new HomeClickListener(this));
	}

	public void setup(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		actionItem = item;
		adapter = new ArticleAdapter(this, activity);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollStateListener(new ScrollLoadListener(this)));
		activity.refreshCallback = new ListRefreshListener(this);
		activity.retryCallback = new ListLoadMoreListener(this);
		activity.activityResultCallback = new ActivityResultHandler(this, item);
		loadMoreItems(this, activity);
	}

	/** Loads the list again from its first page. */
	public static void loadMoreItems(CListView view, BaseActivity activity) {
		// Reset before the thread starts, so the load asks for page 1.
		view.page = 1;
		view.lastPosition = -1;
		view.footerView.setVisibility(View.VISIBLE);
		new Thread(view.loadTask).start();
	}

	/** Fetches the current page, then shows it on the UI thread. Runs in the background. */
	public static void load(CListView view) {
		view.loading = true;
		Exception error = null;
		try {
			// Any exception is kept rather than thrown, so the UI thread still hides the footer
			// and clears loading.
			view.galleryInfo = ApiClient.loadList(view.activity, view.actionItem, "", view.page, 0, "");
		} catch (Exception e) {
			error = e;
		}
		// galleryInfo is written here and read in showPage on the activity's handler thread.
		view.activity.handler.post(new CListUpdateTask(view, error));
	}

	/**
	 * Shows the page that came (the first one in place of all rows), the empty tip when there are
	 * no rows, or the failure; a page that failed is asked again when the list next reaches its end.
	 */
	public static void showPage(CListView view, Exception error) {
		view.footerView.setVisibility(View.GONE);
		view.loading = false;
		// error is tested first because when the load threw, galleryInfo still holds an earlier
		// response.
		if (error != null || !view.galleryInfo.status.success) {
			// For example, if page 3 fails, page drops to 2 so the next prepareLoad asks for 3
			// again; page 1 stays 1.
			if (view.page > 1) {
				view.page--;
				view.lastPosition = -1;
			}
			MessageHelper.showMessage(view.activity, error != null ? error.getMessage() : view.galleryInfo.status.message,
					error != null ? null : view.galleryInfo.status);
			return;
		}
		if (view.galleryInfo.paging != null) {
			view.pageCount = view.galleryInfo.paging.pageCount;
		}
		// Page 1 replaces all rows; later pages append to them.
		if (view.page == 1) {
			view.adapter.items.clear();
		}
		view.adapter.items.addAll(view.galleryInfo.articles);
		view.adapter.notifyDataSetChanged();
		view.listView.setVisibility(view.adapter.items.size() > 0 ? View.VISIBLE : View.GONE);
		view.emptyView.setVisibility(view.adapter.items.size() > 0 ? View.GONE : View.VISIBLE);
		view.activity.applyGalleryInfo(view.galleryInfo);
	}

	public static BaseActivity getActivity(CListView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(CListView view) {
		return view.actionItem;
	}

	public static GalleryInfo getGalleryInfo(CListView view) {
		return view.galleryInfo;
	}

	public static ArticleAdapter getAdapter(CListView view) {
		return view.adapter;
	}

	public static ListView getListView(CListView view) {
		return view.listView;
	}

	public static View getEmptyView(CListView view) {
		return view.emptyView;
	}

	public static View getFooterView(CListView view) {
		return view.footerView;
	}

	public static Runnable getLoadTask(CListView view) {
		return view.loadTask;
	}

	public static int getPage(CListView view) {
		return view.page;
	}

	public static void setPage(CListView view, int page) {
		view.page = page;
	}

	/** Moves on to the next page before it is loaded. */
	public static void prepareLoad(CListView view) {
		// showPage takes this back if the page fails.
		view.page++;
	}

	public static int getPageCount(CListView view) {
		return view.pageCount;
	}

	public static int getLastPosition(CListView view) {
		return view.lastPosition;
	}

	public static void setLastPosition(CListView view, int position) {
		view.lastPosition = position;
	}

	public static boolean isLoading(CListView view) {
		return view.loading;
	}

	public static void setLoading(CListView view, boolean loading) {
		view.loading = loading;
	}
}

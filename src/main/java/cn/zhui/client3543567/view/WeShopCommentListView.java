/*
 * Shows a paged list of comments with an input bar under it, and moves loading and sending off the
 * UI thread. The constructor inflates the layout and adds a PagingListView above the comment bar.
 * setup then wires the click and scroll listeners and installs refresh, retry and activity-result
 * callbacks on the activity. Background work runs in helper runnables that receive this view, and
 * the static accessors let helpers read and change most of its fields, such as the page counters,
 * the reply target and the comment list. setup must run before any click or scroll, since those
 * use the activity and the dialog it sets.
 */
package cn.zhui.client3543567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.PagingListView;
import unnamed.ActionItem;
import unnamed.ScrollStateListener;
import unnamed.CommentDialogDismissListener;
import unnamed.CommentListAdapter;
import unnamed.CommentListLoader;
import unnamed.CommentListRefreshRunnable;
import unnamed.CommentListResultListener;
import unnamed.CommentListRetryRunnable;
import unnamed.CommentLoadTask;
import unnamed.CommentPage;
import unnamed.CommentRefreshTask;
import unnamed.CommentSendTask;
import unnamed.CommentAppendTask;
import unnamed.LoadingDialog;
import unnamed.ScrollListener;

/**
 * The comments of an item, or of a homepage (action 222), 20 a page, more as the list is scrolled
 * to its end; the bar below sends a comment or a reply and switches between all and the user's own.
 * The action item's param names the list ("&PostID=..&ActionID=..").
 */
public class WeShopCommentListView extends RelativeLayout implements View.OnClickListener, ScrollListener {
	private BaseActivity activity;
	private ActionItem actionItem;
	private String baseUrl;
	/**
	 * Created with the view, so it posts to the thread that built the view; showComments uses it
	 * to bring a loaded page back to that thread.
	 */
	private Handler uiHandler = new Handler();
	private PagingListView listView;
	private ScrollStateListener scrollListener = new ScrollStateListener(this);
	/**
	 * Raw list of loaded comments; getComments returns this same instance, so callers change it in
	 * place.
	 */
	private ArrayList comments = new ArrayList();
	private CommentListAdapter commentAdapter;
	private CommentPage commentPage;
	/**
	 * Starts at 1. onScroll raises it before starting a load, and refreshComments and
	 * reloadComments set it back to 1.
	 */
	private int pageIndex = 1;
	/**
	 * Stays 0 until setPageCount is called, and while it is 0 onScroll never pages, because
	 * pageIndex < pageCount is false (1 < 0).
	 */
	private int pageCount;
	/**
	 * Set by onScroll and cleared only through setLoading; while it is true, further scroll
	 * callbacks start nothing.
	 */
	private boolean loading;
	/**
	 * True after refreshComments and false after a scroll-triggered load; helpers read it through
	 * isRefreshing.
	 */
	private boolean refreshing;
	private boolean selfOnly;
	private LoadingDialog progressDialog;
	private ImageView filterImage;
	private EditText commentInput;
	private View sendButton;
	/**
	 * The three reply fields are changed only through their static setters.
	 */
	private String replyPrefix;
	private long replyCommentId;
	private long replyUserId;

	public WeShopCommentListView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.comment_list, this);
		filterImage = (ImageView) findViewById(R.id.comment_filter);
		commentInput = (EditText) findViewById(R.id.comment_input);
		sendButton = findViewById(R.id.comment_send);
		listView = new PagingListView(context);
		// -1 is MATCH_PARENT for both width and height; the ABOVE rule needs comment_bar to exist
		// in the inflated layout.
		LayoutParams params = new LayoutParams(-1, -1);
		params.addRule(ABOVE, R.id.comment_bar);
		addView(listView, params);
	}

	/** Loads the list when the activity comes to the front (and when asked to retry). */
	public void setup(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		actionItem = item;
		// The action param is kept as the base of the list's requests, unchanged.
		baseUrl = item.actionParam;
		// The dialog exists only after setup, and onClick shows it, so setup has to come first.
		progressDialog = LoadingDialog.create(activity);
		filterImage.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		listView.setOnScrollListener(scrollListener);
		// Plain assignments, so they replace any callbacks that another view set on the activity
		// earlier.
		activity.refreshCallback = new CommentListRefreshRunnable(this);
		activity.retryCallback = new CommentListRetryRunnable(this);
		activity.activityResultCallback = new CommentListResultListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only filterImage and sendButton get this listener, so every click that is not on the
		// filter is a send.
		if (view == filterImage) {
			progressDialog.show();
			new Thread(new CommentListLoader(this)).start();
		} else {
			new Thread(new CommentSendTask(this)).start();
		}
	}

	/** Loads the next page when the list's end comes into sight. */
	@Override
	public void onScroll(int firstVisible, int visibleCount, int totalCount) {
		// Example: totalCount 20, firstVisible 12 and visibleCount 8 give 20 >= 20, so the end is
		// in sight; with pageIndex 1 and pageCount 3, page 2 loads.
		if (totalCount > 0 && firstVisible + visibleCount >= totalCount && !loading && !listView.isLastPage && pageIndex < pageCount) {
			// The flag is set before the thread starts, so scroll callbacks that arrive while the
			// page is loading do not start the same page twice.
			loading = true;
			refreshing = false;
			pageIndex++;
			new Thread(new CommentLoadTask(this)).start();
		}
	}

	/** Loads page 1 again; its comments take the place of the list's. */
	public static void refreshComments(WeShopCommentListView view) {
		// Neither checks nor sets loading, so a refresh can run alongside a scroll-triggered load.
		view.pageIndex = 1;
		view.refreshing = true;
		new Thread(new CommentLoadTask(view)).start();
	}

	/** Reloads page 1 after a screen that changed the comments. */
	public static void reloadComments(WeShopCommentListView view) {
		// Leaves refreshing as it was, unlike refreshComments.
		view.pageIndex = 1;
		new Thread(new CommentRefreshTask(view)).start();
	}

	/** Merges the loaded page into the list on the UI thread. */
	public static void showComments(WeShopCommentListView view) {
		// Safe to call from a worker thread: the append runs wherever uiHandler posts.
		view.uiHandler.post(new CommentAppendTask(view));
	}

	public static void showMessage(WeShopCommentListView view, Context context, String message) {
		new AlertDialog.Builder(context).setTitle(R.string.alert_title).setMessage(message)
				.setPositiveButton(R.string.ok, new CommentDialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopCommentListView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopCommentListView view) {
		return view.actionItem;
	}

	public static String getBaseUrl(WeShopCommentListView view) {
		return view.baseUrl;
	}

	public static Handler getUiHandler(WeShopCommentListView view) {
		return view.uiHandler;
	}

	public static PagingListView getListView(WeShopCommentListView view) {
		return view.listView;
	}

	public static ScrollStateListener getScrollListener(WeShopCommentListView view) {
		return view.scrollListener;
	}

	public static ArrayList getComments(WeShopCommentListView view) {
		return view.comments;
	}

	public static CommentListAdapter getCommentAdapter(WeShopCommentListView view) {
		return view.commentAdapter;
	}

	public static void setCommentAdapter(WeShopCommentListView view, CommentListAdapter adapter) {
		view.commentAdapter = adapter;
	}

	public static CommentPage getCommentPage(WeShopCommentListView view) {
		return view.commentPage;
	}

	public static void setCommentPage(WeShopCommentListView view, CommentPage page) {
		view.commentPage = page;
	}

	public static int getPageIndex(WeShopCommentListView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopCommentListView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static int getPageCount(WeShopCommentListView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopCommentListView view, int pageCount) {
		view.pageCount = pageCount;
	}

	public static void setLoading(WeShopCommentListView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isRefreshing(WeShopCommentListView view) {
		return view.refreshing;
	}

	public static boolean isSelfOnly(WeShopCommentListView view) {
		return view.selfOnly;
	}

	public static void setSelfOnly(WeShopCommentListView view, boolean selfOnly) {
		view.selfOnly = selfOnly;
	}

	public static LoadingDialog getProgressDialog(WeShopCommentListView view) {
		return view.progressDialog;
	}

	public static ImageView getFilterImage(WeShopCommentListView view) {
		return view.filterImage;
	}

	public static EditText getCommentInput(WeShopCommentListView view) {
		return view.commentInput;
	}

	public static InputMethodManager getInputMethodManager(WeShopCommentListView view) {
		// Looked up on every call and needs the activity that setup stores.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static String getReplyPrefix(WeShopCommentListView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView view, String prefix) {
		view.replyPrefix = prefix;
	}

	public static long getReplyCommentId(WeShopCommentListView view) {
		return view.replyCommentId;
	}

	public static void setReplyCommentId(WeShopCommentListView view, long id) {
		view.replyCommentId = id;
	}

	public static long getReplyUserId(WeShopCommentListView view) {
		return view.replyUserId;
	}

	public static void setReplyUserId(WeShopCommentListView view, long id) {
		view.replyUserId = id;
	}
}

/*
 * Builds a scrolling weibo page from a header (author, text, picture), a two-tab bar and a list,
 * all stacked in one vertical LinearLayout. init fills the header from the loaded PageResult,
 * gives each of the two adapters a single loading row and opens the comments. showList swaps the
 * list's adapter and the selected tab, resizes the list to its rows, and the first time a list is
 * shown it calls loadMore, which shows the progress dialog and runs the shared load task on a new
 * thread. The static accessors let the listener and load-task classes, which are handed this view,
 * read and change its list type, ids, page counters, adapters, handler and dialog. init has to run
 * before showList or loadMore, because the progress dialog they use is created there.
 */
package cn.zhui.client3543567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.MessageHelper;
import unnamed.ActionItem;
import unnamed.StatusInfo;
import unnamed.ApiClient;
import unnamed.ItemChoiceListener;
import unnamed.LoadingDialog;
import unnamed.LoadingItem;
import unnamed.PageResult;
import unnamed.WeiboDetailLoadTask;
import unnamed.WeiboListAdapter;
import unnamed.WeiboListClickListener;

/**
 * A weibo post (page type 3): its author, text and picture, and below it its comments (list type
 * 1) or reposts (list type 2), each loaded a page at a time by WeiboDetailLoadTask while its last
 * row, the loading row, is tapped.
 */
public class WeiboDetailPageView extends ScrollView {
	private BaseActivity activity;
	private PageResult detailResult;
	private String commentsId;
	private String repostsId;
	/**
	 * 1 for comments, 2 for reposts; set by showList and read by getDetailId and getListType.
	 */
	private int listType;
	/**
	 * Both counters start at 1 and change only through the static setters; showList takes page 1
	 * together with a single row to mean the list has not been loaded.
	 */
	private int commentPage = 1;
	private int repostPage = 1;
	private WeiboListAdapter commentAdapter = new WeiboListAdapter();
	private WeiboListAdapter repostAdapter = new WeiboListAdapter();
	/**
	 * Bound to the looper of the thread that constructs the view; handed out by getUiHandler.
	 */
	private Handler uiHandler = new Handler();
	private LoadingDialog progressDialog;
	/**
	 * One task instance serves every load; loadMore starts a new Thread on it each time.
	 */
	private WeiboDetailLoadTask loadTask = new WeiboDetailLoadTask(this);
	private TextView author;
	private TextView text;
	private ImageView image;
	/**
	 * Index 0 is the comments tab and index 1 the reposts tab, as showList selects them.
	 */
	private View[] tabs = new View[2];
	private ListView listView;

	public WeiboDetailPageView(Context context) {
		super(context);
		LinearLayout page = new LinearLayout(context);
		page.setOrientation(LinearLayout.VERTICAL);
		addView(page);
		author = new TextView(context);
		author.setTextSize(18);
		page.addView(author);
		text = new TextView(context);
		page.addView(text);
		image = new ImageView(context);
		page.addView(image);
		LinearLayout tabBar = new LinearLayout(context);
		page.addView(tabBar);
		int[] titles = { R.string.weibo_comments, R.string.weibo_reposts };
		// Tab i passes type i + 1 to its listener, so index 0 gives 1 (comments) and index 1 gives
		// 2 (reposts), the same values showList takes.
		for (int i = 0; i < 2; i++) {
			TextView tab = (TextView) View.inflate(context, R.layout.tab_item, null);
			tab.setText(titles[i]);
			tab.setOnClickListener(new WeiboListClickListener(this, i + 1));
			tabBar.addView(tab);
			tabs[i] = tab;
		}
		listView = new ListView(context);
		// The list's own rows get type 0, which differs from the tab types 1 and 2.
		listView.setOnItemClickListener(new WeiboListClickListener(this, 0));
		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT; setListViewHeightBasedOnChildren later
		// replaces this height with the summed row heights.
		page.addView(listView, new LinearLayout.LayoutParams(-1, -2));
	}

	/** Shows the post that PageOpenTask loaded, then the first page of its comments. */
	public void init(BaseActivity activity, ActionItem item, PageResult page) {
		this.activity = activity;
		detailResult = page;
		commentsId = page.content.commentsId;
		repostsId = page.content.repostsId;
		// The dialog only exists from here on, which is why nothing can load before init.
		progressDialog = LoadingDialog.create(activity);
		author.setText(page.content.title);
		text.setText(page.content.summary);
		// Width is the screen width and height 0, so getImageUrl appends "w=<width>&h=0" and
		// leaves the height to the server.
		activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, page.content.imageUrl, activity.screenWidth, 0),
				image, activity.defaultImage, activity.screenWidth, 0, null, 0);
		// Each list starts with exactly one loading row (count 1); showList reads that count as
		// not yet loaded.
		commentAdapter.items.add(new LoadingItem(activity.getString(R.string.weibo_loading)));
		repostAdapter.items.add(new LoadingItem(activity.getString(R.string.weibo_loading)));
		// Opens the comments; their adapter holds only the loading row, so this also starts the
		// first load.
		showList(1);
	}

	/** Shows the comments (1) or reposts (2); a list shown for the first time loads its first page. */
	public void showList(int type) {
		listType = type;
		WeiboListAdapter adapter = type == 2 ? repostAdapter : commentAdapter;
		listView.setAdapter(adapter);
		// Exactly one tab is selected, the one matching type.
		tabs[0].setSelected(type == 1);
		tabs[1].setSelected(type == 2);
		// Resizes for the new adapter right away, before any load, so the list never keeps the
		// other list's height.
		setListViewHeightBasedOnChildren(listView);
		// Example: the first showList(2) after init finds the repost adapter at count 1 and
		// repostPage 1, so it loads; once rows have been added the count is above 1, and switching
		// back does not reload.
		if (adapter.getCount() == 1 && (type == 2 ? repostPage : commentPage) == 1) {
			loadMore();
		}
	}

	/** Loads the shown list's next page. */
	public void loadMore() {
		// The dialog is shown on the calling thread before the load thread starts.
		progressDialog.show();
		new Thread(loadTask).start();
	}

	/** Makes the list as tall as its rows, so the whole page scrolls as one. */
	public void setListViewHeightBasedOnChildren(ListView list) {
		int height = 0;
		// Each row is built fresh (no recycled view) and measured with spec 0, which is
		// UNSPECIFIED, so it takes its natural height.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			row.measure(0, 0);
			// A divider is added after every row, the last one included; for example 3 rows of 60
			// px with a 1 px divider give 183 px.
			height += row.getMeasuredHeight() + list.getDividerHeight();
		}
		// Relies on the layout params set when the list was added in the constructor.
		list.getLayoutParams().height = height;
		list.requestLayout();
	}

	/** A failed status: its message with its actions, retry (unless it says no) and close. */
	public void showFailure(BaseActivity activity, StatusInfo page) {
		// The listener gets the same array, so it can map the tapped index back to its choice.
		CharSequence[] items = MessageHelper.choices(activity, page, R.string.Retry, R.string.btn_close);
		new AlertDialog.Builder(activity).setTitle(page.message)
				.setItems(items, new ItemChoiceListener(this, page, activity, items)).show();
	}

	/**
	 * These static accessors expose the view's private state to the listener and load-task classes
	 * that are handed this view.
	 */
	public static BaseActivity getActivity(WeiboDetailPageView view) {
		return view.activity;
	}

	public static int getListType(WeiboDetailPageView view) {
		return view.listType;
	}

	/** The id of the list shown. */
	public static String getDetailId(WeiboDetailPageView view) {
		// Any type other than 2 gives the comments id.
		return view.listType == 2 ? view.repostsId : view.commentsId;
	}

	public static PageResult getDetailResult(WeiboDetailPageView view) {
		return view.detailResult;
	}

	public static void setDetailResult(WeiboDetailPageView view, PageResult result) {
		view.detailResult = result;
	}

	public static WeiboListAdapter getCommentAdapter(WeiboDetailPageView view) {
		return view.commentAdapter;
	}

	public static WeiboListAdapter getRepostAdapter(WeiboDetailPageView view) {
		return view.repostAdapter;
	}

	public static int getCommentPage(WeiboDetailPageView view) {
		return view.commentPage;
	}

	public static void setCommentPage(WeiboDetailPageView view, int page) {
		view.commentPage = page;
	}

	public static int getRepostPage(WeiboDetailPageView view) {
		return view.repostPage;
	}

	public static void setRepostPage(WeiboDetailPageView view, int page) {
		view.repostPage = page;
	}

	public static ListView getListView(WeiboDetailPageView view) {
		return view.listView;
	}

	public static LoadingDialog getProgressDialog(WeiboDetailPageView view) {
		return view.progressDialog;
	}

	public static Handler getUiHandler(WeiboDetailPageView view) {
		return view.uiHandler;
	}

	public static WeiboDetailLoadTask getLoadTask(WeiboDetailPageView view) {
		return view.loadTask;
	}
}

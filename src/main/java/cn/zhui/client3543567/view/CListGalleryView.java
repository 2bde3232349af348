package cn.zhui.client3543567.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.MessageHelper;
import unnamed.ActionItem;
import unnamed.StatusInfo;
import unnamed.GalleryChoiceListener;
import unnamed.GalleryHandler;
import unnamed.GalleryInfo;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryItemSelectListener;
import unnamed.GalleryLoadTask;
import unnamed.GalleryRefreshListener;
import unnamed.GalleryResetListener;
import unnamed.GalleryUpdateTask;
import unnamed.LoadingDialog;
import unnamed.TextListAdapter;

/**
 * A gallery that swipes through a list's articles as banners (product cards, or picture, title
 * and summary), the next page loading when its last one is reached, or through the list's items
 * as thumbnails (a tap shows that item's list). The first page's actions are channel tabs above
 * it: a tap shows the channel's list.
 */
public class CListGalleryView extends LinearLayout {
	/**
	 * This field is created with the view, so posts from showResult run on the thread that
	 * constructed it.
	 */
	public Handler handler = new GalleryHandler(this);
	private BaseActivity activity;
	private ActionItem actionItem;
	private String keyword;
	private GalleryInfo galleryInfo;
	private GridView channels;
	private Gallery gallery;
	private LoadingDialog loadingDialog;
	private ArrayList articleItems = new ArrayList();
	private ArrayList imageItems = new ArrayList();
	private ArrayList actionItems = new ArrayList();
	private int page = 1;
	private int pageCount = 1;
	private int selectedPosition;
	private int thumbWidth;
	private int thumbHeight;
	private int mode;
	private boolean loading;
	private boolean pageLoading;
	private boolean refreshing;
	private GalleryLoadTask loadTask = new GalleryLoadTask(this);

	public CListGalleryView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		channels = new GridView(context);
		channels.setVisibility(GONE);
		addView(channels, new LayoutParams(-1, -2));
		gallery = new Gallery(context);
		gallery.setSpacing(8);
		addView(gallery, new LayoutParams(-1, -2));
	}

	public void setup(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		actionItem = item;
		keyword = item.sourceId;
		// Thumbnails are two fifths of the screen wide, at a 4:3 ratio, with integer division
		// truncating. For example, a width of 1080 gives 432 by 324, and 1001 gives 400 by 300.
		thumbWidth = activity.screenWidth * 2 / 5;
		thumbHeight = thumbWidth * 3 / 4;
		loadingDialog = LoadingDialog.create(activity);
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		activity.refreshCallback = new GalleryRefreshListener(this);
		activity.retryCallback = new GalleryResetListener(this);
		// setup must run before resetGallery, because loadingDialog is created here and
		// resetGallery shows it.
		resetGallery(this);
	}

	/** Loads the gallery again from its first page; its items give way to the new ones. */
	public static void resetGallery(CListGalleryView view) {
		view.page = 1;
		view.refreshing = true;
		// The loading dialog shows for every reload, not only the first.
		view.loadingDialog.show();
		new Thread(view.loadTask).start();
	}

	/**
	 * Takes the page count of the page that came, has the gallery load the next page when the
	 * page's last item is reached, and merges the page on the UI thread.
	 */
	public static void showResult(CListGalleryView view) {
		// When the page that came has no paging, pageCount keeps its earlier value.
		if (view.galleryInfo.paging != null) {
			view.pageCount = view.galleryInfo.paging.pageCount;
		}
		// The selection listener is replaced for every page, so it always holds the latest page's
		// info.
		view.gallery.setOnItemSelectedListener(new GalleryItemSelectListener(view, view.galleryInfo));
		view.handler.post(new GalleryUpdateTask(view));
	}

	/** Shows the page's actions as the channel tabs. */
	public void showActionItems(ArrayList actions) {
		actionItems = actions;
		// The grid gets at least one column even for an empty action list. In that case it is
		// hidden below.
		channels.setNumColumns(Math.max(1, actions.size()));
		channels.setAdapter(new TextListAdapter(this, actions));
		channels.setVisibility(actions.size() > 0 ? VISIBLE : GONE);
	}

	/**
	 * This only stores the list. The tabs keep their current adapter until showActionItems is
	 * called.
	 */
	public static void setActionItems(CListGalleryView view, ArrayList actions) {
		view.actionItems = actions;
	}

	/** Marks the channel that the tabs show as chosen; its list is what loads next. */
	public static void setActionItem(CListGalleryView view, ActionItem item) {
		// The tabs need an adapter from showActionItems first. Items are matched by identity, and
		// the last match wins. If nothing matches, selectedPosition keeps its old value.
		for (int i = 0; i < view.channels.getAdapter().getCount(); i++) {
			if (view.channels.getAdapter().getItem(i) == item) {
				view.selectedPosition = i;
			}
		}
		view.actionItem = item;
	}

	/** A failed status: its message with the choice of its actions, retry (unless it says no) and cancel. */
	public void showActionPage(Activity activity, StatusInfo status) {
		// loading is cleared before the choices are offered, whatever is chosen afterwards.
		loading = false;
		CharSequence[] items = MessageHelper.choices(activity, status, R.string.retry, R.string.cancel);
		new AlertDialog.Builder(activity).setTitle(status.message)
				.setItems(items, new GalleryChoiceListener(this, status, activity, items)).show();
	}

	public static BaseActivity getActivity(CListGalleryView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(CListGalleryView view) {
		return view.actionItem;
	}

	public static String getKeyword(CListGalleryView view) {
		return view.keyword;
	}

	public static GalleryInfo getGalleryInfo(CListGalleryView view) {
		return view.galleryInfo;
	}

	public static void setGalleryInfo(CListGalleryView view, GalleryInfo galleryInfo) {
		view.galleryInfo = galleryInfo;
	}

	public static Gallery getGalleryWidget(CListGalleryView view) {
		return view.gallery;
	}

	public static LoadingDialog getLoadingDialog(CListGalleryView view) {
		return view.loadingDialog;
	}

	public static void setLoadingDialog(CListGalleryView view, LoadingDialog dialog) {
		view.loadingDialog = dialog;
	}

	public static Runnable getLoadTask(CListGalleryView view) {
		return view.loadTask;
	}

	public static ArrayList getArticleItems(CListGalleryView view) {
		return view.articleItems;
	}

	public static ArrayList getImageItems(CListGalleryView view) {
		return view.imageItems;
	}

	public static int getSelectedPosition(CListGalleryView view) {
		return view.selectedPosition;
	}

	public static int getThumbWidth(CListGalleryView view) {
		return view.thumbWidth;
	}

	public static int getThumbHeight(CListGalleryView view) {
		return view.thumbHeight;
	}

	public static void setMode(CListGalleryView view, int mode) {
		view.mode = mode;
	}

	public static int getPage(CListGalleryView view) {
		return view.page;
	}

	public static void nextPage(CListGalleryView view) {
		view.page++;
	}

	public static int getPageCount(CListGalleryView view) {
		return view.pageCount;
	}

	public static boolean isLoading(CListGalleryView view) {
		return view.loading;
	}

	public static void setLoading(CListGalleryView view, boolean loading) {
		view.loading = loading;
	}

	public static void setPageLoading(CListGalleryView view, boolean pageLoading) {
		view.pageLoading = pageLoading;
	}

	public static boolean isRefreshing(CListGalleryView view) {
		return view.refreshing;
	}

	public static void setRefreshing(CListGalleryView view, boolean refreshing) {
		view.refreshing = refreshing;
	}
}

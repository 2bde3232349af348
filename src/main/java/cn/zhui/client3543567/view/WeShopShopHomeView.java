/*
 * Shows a shop's items in a paging list placed below the category bar. bind stores the shop result
 * and its keywords, wires the search box, list, category bar and sliding-menu touch listeners, and
 * posts HomeViewRefresher with this view. refreshView sets the title, builds the category dialog
 * and calls loadData, which resets the page count and calls searchItems. searchItems runs
 * ShopItemSearchTask on a new thread while the progress dialog shows, and onScroll asks for the
 * next page once the list's end comes into view. The static accessors let the listeners and tasks
 * read and change the shared paging and search state.
 */
package cn.zhui.client3543567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.PagingListView;
import unnamed.ActionItem;
import unnamed.DialogDismisser;
import unnamed.HomeViewRefresher;
import unnamed.LoadingDialog;
import unnamed.MessageHelper;
import unnamed.PersonalCenterMenuItem;
import unnamed.SearchBoxExpandListener;
import unnamed.SearchBoxGestureListener;
import unnamed.SearchBoxResetTouchListener;
import unnamed.SearchBoxTouchListener;
import unnamed.SearchEditorActionListener;
import unnamed.ShopCategoryListener;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeItem;
import unnamed.ShopHomeResult;
import unnamed.ShopItemSearchTask;

/**
 * A shop's home: its items two to a row, 20 a page with the next page loading at the list's end,
 * a search box that widens while it is used, and the shop's categories.
 */
public class WeShopShopHomeView extends RelativeLayout implements AbsListView.OnScrollListener {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ShopHomeResult shopHome;
	private EditText searchEdit;
	private PagingListView listView;
	private AlertDialog popupPanel;
	private LoadingDialog progressDialog;
	/**
	 * new Handler() binds to the looper of the thread that runs the constructor.
	 */
	private Handler uiHandler = new Handler();
	private ShopHomeAdapter itemAdapter;
	/**
	 * searchItems clears it when a search starts at page 0; later pages leave it in place to grow.
	 */
	private ArrayList itemList = new ArrayList();
	private ArrayList rows = new ArrayList();
	/**
	 * Stays 0 until a category is chosen, and loadData searches with whatever value it holds.
	 */
	private long categoryId;
	private String keywords = "";
	/** The keywords of the list shown, which its further pages keep. */
	private String searchedKeywords = "";
	/**
	 * Counts the pages requested. 0 means the next searchItems call starts a new list; the counter
	 * is raised before the fetch thread starts, so it reads 1 while the first page loads.
	 */
	private int currentPage;
	private int loadedPage;
	private int pageCount;
	private int viewWidth;
	/**
	 * Set true for every page after the first; only setFullReload clears it.
	 */
	private boolean fullReload;
	private boolean searchStarted;
	private boolean editing;

	/**
	 * The list is built in code and given the BELOW rule, so it fills the space under the category
	 * bar from the layout.
	 */
	public WeShopShopHomeView(Context context) {
		super(context);
		inflate(context, R.layout.shop_home, this);
		searchEdit = (EditText) findViewById(R.id.shop_home_search);
		listView = new PagingListView(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(BELOW, R.id.shop_home_category);
		addView(listView, params);
	}

	public void bind(BaseActivity activity, ActionItem item, ShopHomeResult result) {
		this.activity = activity;
		actionItem = item;
		shopHome = result;
		keywords = result.keywords;
		// The screen width is copied once, so later changes to activity.screenWidth do not reach
		// this view.
		viewWidth = activity.screenWidth;
		progressDialog = LoadingDialog.create(activity);
		searchEdit.setOnClickListener(new SearchBoxExpandListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		listView.setOnTouchListener(new SearchBoxTouchListener(this));
		listView.setOnScrollListener(this);
		findViewById(R.id.shop_home_category).setOnTouchListener(new SearchBoxResetTouchListener(this));
		findViewById(R.id.shop_home_category).setOnClickListener(new ShopCategoryListener(this));
		activity.slidingMenu.setTouchEventHandler(new SearchBoxGestureListener(this));
		// Posted rather than called, so the title and categories are set after bind returns, on
		// uiHandler's thread.
		uiHandler.post(new HomeViewRefresher(this));
	}

	/** Shows the shop's name and categories, then loads its items. */
	public static void refreshView(WeShopShopHomeView view) {
		view.activity.setTitle(view.shopHome.title);
		// Every category entry must be an ActionItem, because each one is cast to read its title.
		String[] titles = new String[view.shopHome.categories.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((ActionItem) view.shopHome.categories.get(i)).title;
		}
		// The same listener type handles taps on the category bar and picks in this dialog. The
		// dialog is only created here and is not shown.
		view.popupPanel = new AlertDialog.Builder(view.activity).setItems(titles, new ShopCategoryListener(view))
				.setNegativeButton(R.string.btn_cancel, new DialogDismisser(view)).create();
		loadData(view);
	}

	/** Lists the items of the chosen category with the keywords from the first page. */
	public static void loadData(WeShopShopHomeView view) {
		// Resetting to 0 makes searchItems clear the old items. The tag is empty and the chosen
		// category is kept.
		view.currentPage = 0;
		view.searchItems(view.categoryId, "", view.keywords);
	}

	/**
	 * Loads the next page of items; page 0 starts a new list, a further page shows the rows of all
	 * the pages loaded.
	 */
	public void searchItems(long categoryId, String tag, String keywords) {
		this.categoryId = categoryId;
		searchedKeywords = keywords;
		// Worked case: loadData sets 0, so the list is cleared and the counter becomes 1. The next
		// scroll call then finds 1, sets fullReload and raises the counter to 2.
		if (currentPage == 0) {
			itemList.clear();
		} else {
			fullReload = true;
		}
		currentPage++;
		// While the dialog shows, onScroll starts no further page, so scrolling cannot launch two
		// fetches at once.
		progressDialog.show();
		new Thread(new ShopItemSearchTask(this, categoryId, tag, keywords)).start();
	}

	@Override
	public void onScroll(AbsListView list, int first, int visible, int total) {
		// Counts are list rows. For example, with total 40, first 35 and visible 5, the sum 40
		// reaches 40 and a page loads. An empty list (total 0) never triggers a load, and none
		// starts once listView.isLastPage is set.
		if (total > 0 && first + visible >= total && !listView.isLastPage && !progressDialog.isShowing()) {
			// Later pages always pass an empty tag.
			searchItems(categoryId, "", searchedKeywords);
		}
	}

	/**
	 * Kept empty; the interface requires it, and only onScroll drives paging.
	 */
	@Override
	public void onScrollStateChanged(AbsListView list, int state) {
	}

	/** The items two to a row; an odd last item has the row to itself. */
	public static ArrayList buildRows(WeShopShopHomeView view, ArrayList items) {
		ArrayList rows = new ArrayList();
		// Worked case: five items give three rows, (0,1), (2,3) and (4,null). An empty list gives
		// no rows.
		for (int i = 0; i < items.size(); i += 2) {
			ShopHomeItem row = new ShopHomeItem(view);
			// Every item must be a PersonalCenterMenuItem, because each one is cast.
			row.left = (PersonalCenterMenuItem) items.get(i);
			row.right = i + 1 < items.size() ? (PersonalCenterMenuItem) items.get(i + 1) : null;
			rows.add(row);
		}
		return rows;
	}

	public static void showMessage(WeShopShopHomeView view, BaseActivity activity, String message) {
		MessageHelper.showMessage(activity, message, null);
	}

	public static BaseActivity getActivity(WeShopShopHomeView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopShopHomeView view) {
		return view.actionItem;
	}

	public static ShopHomeResult getShopHome(WeShopShopHomeView view) {
		return view.shopHome;
	}

	public static EditText getSearchEdit(WeShopShopHomeView view) {
		return view.searchEdit;
	}

	public static PagingListView getListView(WeShopShopHomeView view) {
		return view.listView;
	}

	public static AlertDialog getPopupPanel(WeShopShopHomeView view) {
		return view.popupPanel;
	}

	public static LoadingDialog getProgressDialog(WeShopShopHomeView view) {
		return view.progressDialog;
	}

	public static Handler getUiHandler(WeShopShopHomeView view) {
		return view.uiHandler;
	}

	public static ShopHomeAdapter getItemAdapter(WeShopShopHomeView view) {
		return view.itemAdapter;
	}

	public static void setItemAdapter(WeShopShopHomeView view, ShopHomeAdapter adapter) {
		view.itemAdapter = adapter;
	}

	public static ArrayList getItemList(WeShopShopHomeView view) {
		return view.itemList;
	}

	public static ArrayList getRows(WeShopShopHomeView view) {
		return view.rows;
	}

	public static void setRows(WeShopShopHomeView view, ArrayList rows) {
		view.rows = rows;
	}

	public static long getCategoryId(WeShopShopHomeView view) {
		return view.categoryId;
	}

	public static void setCategoryId(WeShopShopHomeView view, long categoryId) {
		view.categoryId = categoryId;
	}

	public static String getKeywords(WeShopShopHomeView view) {
		return view.keywords;
	}

	public static void setKeywords(WeShopShopHomeView view, String keywords) {
		view.keywords = keywords;
	}

	public static int getCurrentPage(WeShopShopHomeView view) {
		return view.currentPage;
	}

	/**
	 * Setting 0 makes the next searchItems call start a fresh list.
	 */
	public static void setCurrentPage(WeShopShopHomeView view, int page) {
		view.currentPage = page;
	}

	public static void setLoadedPage(WeShopShopHomeView view, int page) {
		view.loadedPage = page;
	}

	public static int getPageCount(WeShopShopHomeView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopShopHomeView view, int count) {
		view.pageCount = count;
	}

	public static int getViewWidth(WeShopShopHomeView view) {
		return view.viewWidth;
	}

	public static boolean isFullReload(WeShopShopHomeView view) {
		return view.fullReload;
	}

	public static void setFullReload(WeShopShopHomeView view, boolean fullReload) {
		view.fullReload = fullReload;
	}

	public static boolean isSearchStarted(WeShopShopHomeView view) {
		return view.searchStarted;
	}

	public static void setSearchStarted(WeShopShopHomeView view, boolean started) {
		view.searchStarted = started;
	}

	public static boolean isEditing(WeShopShopHomeView view) {
		return view.editing;
	}

	public static void setEditing(WeShopShopHomeView view, boolean editing) {
		view.editing = editing;
	}
}

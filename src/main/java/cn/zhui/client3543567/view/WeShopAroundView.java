/*
 * Lists nearby shops and lets the user filter them by a search word or a category. The constructor
 * inflates the layout, gets the input method manager and finds the list, search input, search icon
 * and category text. setup stores the activity, the result and its categories, wires the scroll,
 * item, search and category listeners, and draws the first page at once on the calling thread. The
 * load runnable and the update runnable work on the shared page, pageCount, loading, keyword and
 * category state through the static accessors. postUpdate posts an update to the activity's
 * handler, and showCategories opens a dialog whose list chooses a category.
 */
package cn.zhui.client3543567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.ActionItem;
import unnamed.ScrollStateListener;
import unnamed.AroundCategoryAdapter;
import unnamed.AroundCategoryClickListener;
import unnamed.AroundCategoryItemClickListener;
import unnamed.AroundDialogDismissListener;
import unnamed.AroundScrollListener;
import unnamed.AroundSearchClickListener;
import unnamed.AroundSearchEditorActionListener;
import unnamed.AroundSearchTextWatcher;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopItemClickListener;
import unnamed.AroundShopsLoadRunnable;
import unnamed.AroundShopsUpdateRunnable;
import unnamed.CategoryInfo;
import unnamed.MessageHelper;
import unnamed.ShopListResult;

/**
 * The shops near the user, nearest first, ten a page, more as the list reaches its end; a search
 * box and a category bar filter them, and a tap opens a shop's detail (action 281).
 */
public class WeShopAroundView extends RelativeLayout {
	/**
	 * Static, so it holds the last category dialog that any instance opened; it is null until the
	 * first call to showCategories.
	 */
	private static AlertDialog categoryDialog;
	public InputMethodManager inputMethodManager;
	private BaseActivity activity;
	/**
	 * Replaced in setup with the result's category list.
	 */
	private ArrayList categories = new ArrayList();
	private CategoryInfo category;
	/**
	 * Starts empty and is changed through setKeyword by the search listeners.
	 */
	private String keyword = "";
	private ArrayList shops = new ArrayList();
	private ShopListResult shopResult;
	private AroundShopAdapter shopAdapter;
	private ListView shopList;
	private EditText searchInput;
	private View searchIcon;
	private TextView categoryText;
	/**
	 * Built with the field, so the same listener and the same load runnable are reused for the
	 * life of the view.
	 */
	private ScrollStateListener scrollListener = new ScrollStateListener(new AroundScrollListener(this));
	private AroundShopsLoadRunnable loadTask = new AroundShopsLoadRunnable(this);
	/**
	 * Pages count from 1; nextPage raises page, and pageCount comes from outside through
	 * setPageCount.
	 */
	private int page = 1;
	private int pageCount = 1;
	/**
	 * Stays -1 until setLastVisibleIndex records a position.
	 */
	private int lastVisibleIndex = -1;
	private boolean loading;
	private boolean freshLoad = true;

	public WeShopAroundView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.around_view, this);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		shopList = (ListView) findViewById(R.id.around_list);
		searchInput = (EditText) findViewById(R.id.around_search_input);
		searchIcon = findViewById(R.id.around_search_icon);
		categoryText = (TextView) findViewById(R.id.around_category);
	}

	/** Shows the first page that the opening task loaded and wires the search, filter and list. */
	public void setup(BaseActivity activity, ArrayList districts, ActionItem item, ShopListResult result) {
		this.activity = activity;
		// The view keeps the result's list object itself and does not copy it.
		categories = result.categories;
		shopResult = result;
		shopList.setOnScrollListener(scrollListener);
		shopList.setOnItemClickListener(new AroundShopItemClickListener(this));
		searchInput.setOnClickListener(new AroundSearchClickListener(this));
		searchInput.setOnEditorActionListener(new AroundSearchEditorActionListener(this));
		searchInput.addTextChangedListener(new AroundSearchTextWatcher(this));
		categoryText.setOnClickListener(new AroundCategoryClickListener(this));
		// Runs on the caller's thread; later pages come through postUpdate instead.
		new AroundShopsUpdateRunnable(this).run();
	}

	/** Offers the categories in a dialog; choosing one reloads the list with its shops. */
	public static void showCategories(WeShopAroundView view) {
		ListView list = new ListView(view.activity);
		// The adapter is given the view, the activity and the current category list, so it shows
		// what setup stored.
		list.setAdapter(new AroundCategoryAdapter(view, view.activity, view.categories));
		list.setOnItemClickListener(new AroundCategoryItemClickListener(view));
		// The dialog is kept in the static field, so code elsewhere can close it through
		// getCategoryDialog.
		categoryDialog = new AlertDialog.Builder(view.activity).setTitle(R.string.around_choose_category).setView(list)
				.setNegativeButton(R.string.cancel, new AroundDialogDismissListener(view)).show();
	}

	/** Shows the loaded page on the UI thread. */
	public static void postUpdate(WeShopAroundView view) {
		// Uses the activity's handler, so it needs setup to have run first; a new runnable is
		// built for each post.
		view.activity.handler.post(new AroundShopsUpdateRunnable(view));
	}

	public static void showMessage(WeShopAroundView view, BaseActivity activity, String message) {
		// The message is shown with the status of the result stored last, so it needs a result to
		// have been set first.
		MessageHelper.showMessage(activity, message, view.shopResult.status);
	}

	public static AlertDialog getCategoryDialog() {
		return categoryDialog;
	}

	public static BaseActivity getActivity(WeShopAroundView view) {
		return view.activity;
	}

	public static ArrayList getCategories(WeShopAroundView view) {
		return view.categories;
	}

	public static CategoryInfo getCategory(WeShopAroundView view) {
		return view.category;
	}

	public static void setCategory(WeShopAroundView view, CategoryInfo category) {
		view.category = category;
	}

	public static String getKeyword(WeShopAroundView view) {
		return view.keyword;
	}

	public static void setKeyword(WeShopAroundView view, String keyword) {
		view.keyword = keyword;
	}

	public static ArrayList getShops(WeShopAroundView view) {
		return view.shops;
	}

	public static ShopListResult getShopResult(WeShopAroundView view) {
		return view.shopResult;
	}

	public static void setShopResult(WeShopAroundView view, ShopListResult result) {
		view.shopResult = result;
	}

	public static AroundShopAdapter getShopAdapter(WeShopAroundView view) {
		return view.shopAdapter;
	}

	public static void setShopAdapter(WeShopAroundView view, AroundShopAdapter adapter) {
		view.shopAdapter = adapter;
	}

	public static ListView getShopList(WeShopAroundView view) {
		return view.shopList;
	}

	public static EditText getSearchInput(WeShopAroundView view) {
		return view.searchInput;
	}

	public static View getSearchIcon(WeShopAroundView view) {
		return view.searchIcon;
	}

	public static TextView getCategoryText(WeShopAroundView view) {
		return view.categoryText;
	}

	public static ScrollStateListener getScrollListener(WeShopAroundView view) {
		return view.scrollListener;
	}

	/**
	 * Returned as a plain Runnable, ready to start on a thread.
	 */
	public static Runnable getLoadTask(WeShopAroundView view) {
		return view.loadTask;
	}

	public static int getPage(WeShopAroundView view) {
		return view.page;
	}

	public static void setPage(WeShopAroundView view, int page) {
		view.page = page;
	}

	public static void nextPage(WeShopAroundView view) {
		// Adds one with no bound against pageCount.
		view.page++;
	}

	public static int getPageCount(WeShopAroundView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopAroundView view, int pageCount) {
		view.pageCount = pageCount;
	}

	public static int getLastVisibleIndex(WeShopAroundView view) {
		return view.lastVisibleIndex;
	}

	public static void setLastVisibleIndex(WeShopAroundView view, int index) {
		view.lastVisibleIndex = index;
	}

	public static boolean isLoading(WeShopAroundView view) {
		return view.loading;
	}

	public static void setLoading(WeShopAroundView view, boolean loading) {
		view.loading = loading;
	}

	public static void setFreshLoad(WeShopAroundView view, boolean freshLoad) {
		view.freshLoad = freshLoad;
	}
}

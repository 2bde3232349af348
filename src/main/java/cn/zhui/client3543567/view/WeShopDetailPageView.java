/*
 * Builds a shop's detail screen from DetailData and hands its interactions to helper classes that
 * each receive this view. The constructor inflates the layout and caches the child views. setup
 * fills the texts, attaches the listeners, registers a touch handler and a refresh callback on the
 * activity, starts one thread that steps the gallery and one for images, and then selects the
 * first tab. The helpers reach shared state, such as the gallery direction, the panel's collapsed
 * and animating flags, and the cart and extra tasks, through the static accessors.
 * onDetachedFromWindow interrupts the gallery thread.
 */
package cn.zhui.client3543567.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.AutoGallery;
import unnamed.AlbumItemClickListener;
import unnamed.AutoScrollRunnable;
import unnamed.CartCountTask;
import unnamed.DetailData;
import unnamed.DetailLoader;
import unnamed.DetailTabOneListener;
import unnamed.DetailTabTwoListener;
import unnamed.ExpandClickListener;
import unnamed.ExtraLoadTask;
import unnamed.MessageHelper;
import unnamed.ShopDetailAdapter;
import unnamed.ShopFeaturedItemClickListener;
import unnamed.ShopHomepageUidClickListener;
import unnamed.ShopIdClickListener;
import unnamed.ShopImageLoadTask;
import unnamed.ShopItemInfo;
import unnamed.ShopNetworkLinkAltClickListener;
import unnamed.ShopNetworkLinkClickListener;
import unnamed.ShopOtherUidClickListener;
import unnamed.ShopPictureAdapter;
import unnamed.ShopSearchActionListener;
import unnamed.ShopSecondItemClickListener;
import unnamed.ShopThirdItemClickListener;
import unnamed.ShopTouchListener;

/**
 * A shop's detail page: a search box with the recent keywords, the shop's pictures stepping by
 * themselves, its name with a panel of its summary that the arrow opens and closes, and two tabs:
 * the featured items with the links to the shop and its homepages, and the shop's users. The cart
 * badge shows the cart's count.
 */
public class WeShopDetailPageView extends RelativeLayout {
	private BaseActivity activity;
	private DetailData shopDetail;
	/**
	 * Bound to the thread that built the view, so helpers can use it to post UI changes from
	 * worker threads.
	 */
	private Handler uiHandler = new Handler();
	/**
	 * Null until setup runs.
	 */
	private InputMethodManager inputMethodManager;
	private EditText searchInput;
	private ListView historyListView;
	private ShopDetailAdapter historyAdapter;
	private AutoGallery gallery;
	/**
	 * False until setup; it is true only when the data has at least one picture.
	 */
	private boolean hasGallery;
	/** The gallery steps backwards while this is set. */
	private boolean backward;
	/** Cleared at each automatic step of the gallery. */
	private boolean userScrolled;
	private View panel;
	private ImageView arrow;
	/**
	 * Boxed and starting at TRUE, so the summary panel counts as collapsed until setCollapsed
	 * changes it.
	 */
	private Boolean collapsed = Boolean.TRUE;
	private boolean animating;
	private TextView cartBadge;
	/**
	 * Stays null until a helper stores a task through setCartTask; extraTask works the same way.
	 */
	private CartCountTask cartTask;
	private ExtraLoadTask extraTask;
	private GridView userGrid;
	/**
	 * Stays null when there are no pictures, which is why onDetachedFromWindow checks it first.
	 */
	private Thread autoScroll;

	public WeShopDetailPageView(Context context) {
		super(context);
		// View.inflate with this as the root, so the layout's children are added to this
		// RelativeLayout.
		inflate(context, R.layout.shop_detail, this);
		searchInput = (EditText) findViewById(R.id.shop_detail_search);
		historyListView = (ListView) findViewById(R.id.shop_detail_history);
		gallery = (AutoGallery) findViewById(R.id.shop_detail_gallery);
		panel = findViewById(R.id.shop_detail_panel);
		arrow = (ImageView) findViewById(R.id.shop_detail_arrow);
		cartBadge = (TextView) findViewById(R.id.shop_detail_cart_count);
		userGrid = (GridView) findViewById(R.id.shop_detail_users);
	}

	public void setup(BaseActivity activity, DetailData data) {
		this.activity = activity;
		shopDetail = data;
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		activity.setTitle(data.shop.name);
		((TextView) findViewById(R.id.shop_detail_name)).setText(data.shop.name);
		((TextView) panel).setText(data.shop.summary);
		findViewById(R.id.shop_detail_expand).setOnClickListener(new ExpandClickListener(this));
		findViewById(R.id.shop_detail_tab1).setOnClickListener(new DetailTabOneListener(this));
		findViewById(R.id.shop_detail_tab2).setOnClickListener(new DetailTabTwoListener(this));
		searchInput.setOnEditorActionListener(new ShopSearchActionListener(this));
		// With no history, the adapter stays null and the list keeps the visibility the layout
		// gave it.
		if (data.search.history.size() > 0) {
			historyAdapter = new ShopDetailAdapter(this, data.search.history);
			historyListView.setAdapter(historyAdapter);
			historyListView.setVisibility(VISIBLE);
		}
		hasGallery = data.pictures.size() > 0;
		if (hasGallery) {
			gallery.setAdapter(new ShopPictureAdapter(this, data.pictures));
			gallery.setOnItemClickListener(new AlbumItemClickListener(this));
			// This field keeps the gallery thread so it can be interrupted when the page is
			// detached.
			autoScroll = new Thread(new AutoScrollRunnable(this));
			autoScroll.start();
		} else {
			gallery.setVisibility(GONE);
		}
		LinearLayout items = (LinearLayout) findViewById(R.id.shop_detail_items);
		// Row i gets listeners[i], so the positions of the first three rows decide which listener
		// handles each.
		View.OnClickListener[] listeners = { new ShopFeaturedItemClickListener(this), new ShopSecondItemClickListener(this),
				new ShopThirdItemClickListener(this) };
		for (int i = 0; i < items.getChildCount(); i++) {
			TextView item = (TextView) items.getChildAt(i);
			// Rows past the data's item count are hidden with INVISIBLE, which keeps their space.
			// For example, with 2 items and 3 rows, the third row leaves a blank gap.
			if (i < data.items.size()) {
				ShopItemInfo info = (ShopItemInfo) data.items.get(i);
				// The row's text is the title, a line break, and then the price.
				item.setText(info.title + "\n" + info.price);
				item.setOnClickListener(listeners[i]);
			} else {
				item.setVisibility(INVISIBLE);
			}
		}
		findViewById(R.id.shop_detail_shop).setOnClickListener(new ShopIdClickListener(this));
		((TextView) findViewById(R.id.shop_detail_link)).setText(data.shop.linkAction.title);
		findViewById(R.id.shop_detail_link).setOnClickListener(new ShopNetworkLinkClickListener(this));
		findViewById(R.id.shop_detail_link_icon).setOnClickListener(new ShopNetworkLinkAltClickListener(this));
		findViewById(R.id.shop_detail_homepage).setOnClickListener(new ShopHomepageUidClickListener(this));
		findViewById(R.id.shop_detail_other).setOnClickListener(new ShopOtherUidClickListener(this));
		// Touch events from the activity's sliding menu go to this page's handler.
		activity.slidingMenu.setTouchEventHandler(new ShopTouchListener(this));
		// Replaces any earlier refresh callback on the activity with one that reloads this data.
		activity.refreshCallback = new DetailLoader(this, data);
		new Thread(new ShopImageLoadTask(this)).start();
		// Called last, so the first tab is selected after everything above is in place.
		setTab(1);
	}

	/** Stops the pictures' stepping once the page leaves its window, as when its screen closes. */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (autoScroll != null) {
			// interrupt only signals the thread; the stepping stops only if its runnable reacts to
			// the interrupt.
			autoScroll.interrupt();
		}
	}

	/** Tab 2 shows the shop's users; any other number the featured items. */
	public void setTab(int tab) {
		// Only the value 2 selects the users tab; 0, 1, 3 or any other value shows the featured
		// items.
		findViewById(R.id.shop_detail_tab1).setSelected(tab != 2);
		findViewById(R.id.shop_detail_tab2).setSelected(tab == 2);
		findViewById(R.id.shop_detail_pane1).setVisibility(tab != 2 ? VISIBLE : GONE);
		userGrid.setVisibility(tab == 2 ? VISIBLE : GONE);
	}

	/** Moves the summary panel down (or up, for a negative step) by the step. */
	public static void movePanel(WeShopDetailPageView view, int step) {
		// Example: a topMargin of 0 and a step of -10 give -10, which moves the panel up.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.panel.getLayoutParams();
		params.topMargin += step;
		// Setting the params back is what makes the changed margin take effect in the layout.
		view.panel.setLayoutParams(params);
	}

	public static void showMessage(WeShopDetailPageView view, BaseActivity activity, String message) {
		// The view argument is not used; the message goes through MessageHelper with null as its
		// third argument.
		MessageHelper.showMessage(activity, message, null);
	}

	public static BaseActivity getActivity(WeShopDetailPageView view) {
		return view.activity;
	}

	public static DetailData getShopDetail(WeShopDetailPageView view) {
		return view.shopDetail;
	}

	public static Handler getUiHandler(WeShopDetailPageView view) {
		return view.uiHandler;
	}

	public static InputMethodManager getInputMethodManager(WeShopDetailPageView view) {
		return view.inputMethodManager;
	}

	public static EditText getSearchInput(WeShopDetailPageView view) {
		return view.searchInput;
	}

	public static ListView getHistoryListView(WeShopDetailPageView view) {
		return view.historyListView;
	}

	public static ShopDetailAdapter getHistoryAdapter(WeShopDetailPageView view) {
		return view.historyAdapter;
	}

	public static void setHistoryAdapter(WeShopDetailPageView view, ShopDetailAdapter adapter) {
		view.historyAdapter = adapter;
	}

	public static AutoGallery getGallery(WeShopDetailPageView view) {
		return view.gallery;
	}

	public static boolean hasGallery(WeShopDetailPageView view) {
		return view.hasGallery;
	}

	public static boolean isBackward(WeShopDetailPageView view) {
		return view.backward;
	}

	public static void setBackward(WeShopDetailPageView view, boolean backward) {
		view.backward = backward;
	}

	public static void setUserScrolled(WeShopDetailPageView view, boolean scrolled) {
		view.userScrolled = scrolled;
	}

	public static View getPanel(WeShopDetailPageView view) {
		return view.panel;
	}

	public static ImageView getArrow(WeShopDetailPageView view) {
		return view.arrow;
	}

	public static Boolean isCollapsed(WeShopDetailPageView view) {
		return view.collapsed;
	}

	public static void setCollapsed(WeShopDetailPageView view, Boolean collapsed) {
		view.collapsed = collapsed;
	}

	public static boolean isAnimating(WeShopDetailPageView view) {
		return view.animating;
	}

	public static void setAnimating(WeShopDetailPageView view, boolean animating) {
		view.animating = animating;
	}

	public static TextView getCartBadge(WeShopDetailPageView view) {
		return view.cartBadge;
	}

	public static CartCountTask getCartTask(WeShopDetailPageView view) {
		return view.cartTask;
	}

	public static void setCartTask(WeShopDetailPageView view, CartCountTask task) {
		view.cartTask = task;
	}

	public static ExtraLoadTask getExtraTask(WeShopDetailPageView view) {
		return view.extraTask;
	}

	public static void setExtraTask(WeShopDetailPageView view, ExtraLoadTask task) {
		view.extraTask = task;
	}

	public static GridView getUserGrid(WeShopDetailPageView view) {
		return view.userGrid;
	}
}

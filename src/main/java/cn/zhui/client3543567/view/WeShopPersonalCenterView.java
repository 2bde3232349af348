/*
 * Runs a user homepage with four kinds of entries in one paging list, each kind keeping its own
 * page counters, results, items and adapter. setup must come first: it builds the request URL from
 * the action parameter, makes the all-entries adapter and listeners, registers the activity-result
 * handler and posts the first refresh. select resets every page counter, marks the list as on its
 * last page, swaps in the kind's adapter and starts the matching load task on a new thread.
 * onScroll moves the shown kind's page on when the footer comes into view. The load tasks and
 * handlers reach these fields through the static accessors, and dispatchTouchEvent keeps the drag
 * offset in touchState.
 */
package cn.zhui.client3543567.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.LayoutImageView;
import cn.zhui.client3543567.component.PagingListView;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.PageResponse;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterKid2LoadTask;
import unnamed.PersonalCenterKid3LoadTask;
import unnamed.PersonalCenterKid4LoadTask;
import unnamed.PersonalCenterLoadAllTask;
import unnamed.PersonalCenterLoadHeaderTask;
import unnamed.PersonalCenterLoadTask;
import unnamed.PersonalCenterMenuItem;
import unnamed.PersonalCenterMenuRefreshTask;
import unnamed.PersonalCenterRefreshTask;
import unnamed.PersonalCenterResultHandler;
import unnamed.PersonalCenterTouchListener;
import unnamed.ReceiverListAdapter;
import unnamed.ShopHomeItem;
import unnamed.UrlAction;
import unnamed.UrlConfig;

/**
 * A user's homepage (action 200009, "&hpUid=..." in its param; the signed-in user's own without
 * it): the user's avatar, follow line, name line and followers' pictures, then the homepage's
 * entries by kind in one list, 20 a page with the next one loading at the list's end: all (other
 * entries), goods (two to a row), receivers and people (kid 2, 3 and 4 of the request). Pulling the
 * list down past its top shows the menu; the content springs back when let go.
 */
public class WeShopPersonalCenterView extends RelativeLayout implements View.OnClickListener, AbsListView.OnScrollListener {
	/** A drag on the homepage: how far it went from where it began (negative while pulling down). */
	public static final class TouchState {
		/**
		 * Zero whenever the list has scrolled past its first row, whatever the finger does.
		 */
		public int offset;
		/**
		 * The Y of the last ACTION_DOWN, kept until the next one.
		 */
		private int startY;
	}

	/** The list footer's load-more counter: the page it shows next, the user asked about, the cursor. */
	public static final class Pager {
		public boolean loaded;
		/**
		 * Starts at 2, and select sets it back to 2 on every kind change.
		 */
		public int page = 2;
		public String cursor;
		/**
		 * Set in setup to the same profile object that currentUser holds at that time.
		 */
		public PageResponse.Profile source;
	}

	private BaseActivity activity;
	private Handler handler = new Handler();
	private UrlAction requestInfo = new UrlAction();
	private PageResponse.Header currentUser = new PageResponse.Header();
	private LoadingDialog loadingDialog;
	private PagingListView listView;
	private LinearLayout contentLayout;
	private LinearLayout tabs;
	private View loadingView;
	private View emptyView;
	private View menuView;
	private ImageView avatarView;
	private LayoutImageView photosView;
	private View arrowView;
	private TextView nameText;
	private TextView followerText;
	private TextView loadedCountView;
	private TextView loadHintView;
	private Animation slideInAnim;
	private TouchState touchState = new TouchState();
	private Pager pager = new Pager();
	/**
	 * Read and written only through needsReload, setReloadFlag and setNeedRefresh; the two setters
	 * write this same field.
	 */
	private boolean needRefresh;
	/** Page 1 of the shown kind is loading into the list, whose adapter it refills. */
	private boolean listMode;
	/** The kind shown: 0 all, 1 goods, 2 receivers, 3 people. */
	private int kind;
	/**
	 * Per-kind state: kind 0 uses the all fields, kind 1 the kid2 fields, kind 2 the kid3 fields,
	 * and kind 3 the unprefixed page fields with receiverAdapter.
	 */
	private int allPage;
	private int allPageCount;
	private int allTotal;
	private PageResponse allResponse;
	private ArrayList allItems = new ArrayList();
	/**
	 * allItemList is the list handed to allAdapter in setup; buildItemList pairs entries into such
	 * rows.
	 */
	private ArrayList allItemList = new ArrayList();
	private PersonalCenterAdapter allAdapter;
	private int kid2Page;
	private int kid2PageCount;
	private int kid2Total;
	private PageResponse kid2Response;
	private ArrayList kid2Items = new ArrayList();
	private ArrayList sharedItems = new ArrayList();
	private PersonalCenterAdapter kid2Adapter;
	private int kid3Page;
	private int kid3PageCount;
	private int kid3Total;
	private PageResponse kid3Response;
	private ArrayList kid3Items = new ArrayList();
	private ReceiverListAdapter kid3Adapter;
	private int page;
	private int pageCount;
	private int total;
	private PageResponse pageResponse;
	private ArrayList dataList = new ArrayList();
	private ReceiverListAdapter receiverAdapter;

	public WeShopPersonalCenterView(Context context) {
		super(context);
		// Inflates into this view, so the lookups below find its children.
		inflate(context, R.layout.personal_center, this);
		contentLayout = (LinearLayout) findViewById(R.id.pc_content);
		tabs = (LinearLayout) findViewById(R.id.pc_tabs);
		loadingView = findViewById(R.id.pc_loading);
		emptyView = findViewById(R.id.pc_empty);
		menuView = findViewById(R.id.pc_menu);
		avatarView = (ImageView) findViewById(R.id.pc_avatar);
		photosView = (LayoutImageView) findViewById(R.id.pc_photos);
		arrowView = findViewById(R.id.pc_arrow);
		nameText = (TextView) findViewById(R.id.pc_name);
		followerText = (TextView) findViewById(R.id.pc_follow);
		// Starts the menu one full height of itself above its place and slides it down into place.
		slideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
		slideInAnim.setDuration(300);
		String[] kinds = getResources().getStringArray(R.array.user_kinds);
		// Makes one tab per entry of the kinds array, all of equal width (zero width, weight 1). A
		// tab's index in tabs is the kind number that onClick passes to select.
		for (int i = 0; i < kinds.length; i++) {
			TextView tab = (TextView) inflate(context, R.layout.tab_item, null);
			tab.setText(kinds[i]);
			tab.setOnClickListener(this);
			tabs.addView(tab, new LinearLayout.LayoutParams(0, -2, 1));
		}
		LinearLayout footer = new LinearLayout(context);
		footer.setOrientation(LinearLayout.VERTICAL);
		footer.setGravity(Gravity.CENTER);
		loadHintView = new TextView(context);
		loadHintView.setText(R.string.my_loadup);
		loadedCountView = new TextView(context);
		footer.addView(loadHintView);
		footer.addView(loadedCountView);
		listView = new PagingListView(context);
		// The footer cannot be selected but still counts as a list item, which is why onScroll
		// needs a count above one.
		listView.addFooterView(footer, null, false);
		// -1, -1 makes the list fill the content layout.
		contentLayout.addView(listView, new LinearLayout.LayoutParams(-1, -1));
	}

	public void setup(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		// A missing parameter becomes empty, so the URL then ends in a bare question mark.
		String param = item.actionParam == null ? "" : item.actionParam;
		requestInfo.url = UrlConfig.getBaseUrl(activity, "") + "/weshop/user/WsHomepage." + UrlConfig.extension + "?" + param;
		// Keeps the text after hpUid= up to the next & or the end. For example, "a=1&hpUid=42&b=2"
		// gives "42", and a parameter without hpUid gives the empty id.
		currentUser.profile.id = param.indexOf("hpUid=") < 0 ? "" : param.replaceAll(".*hpUid=([^&]*).*", "$1");
		pager.source = currentUser.profile;
		loadingDialog = LoadingDialog.create(activity);
		// Only the all-entries adapter is made here; the other three come in later through their
		// setters.
		allAdapter = new PersonalCenterAdapter(this, activity, allItemList);
		menuView.setOnClickListener(this);
		listView.setOnTouchListener(new PersonalCenterTouchListener(this));
		listView.setOnScrollListener(this);
		// The result handler is registered before the first refresh is posted.
		activity.activityResultCallback = new PersonalCenterResultHandler(this);
		// Posted rather than run directly, so the first load starts after setup returns.
		handler.post(new PersonalCenterRefreshTask(this));
	}

	/** Shows the kind and loads its first page. */
	private void select(int index) {
		kind = index;
		listMode = true;
		// Keeps onScroll from loading more until isLastPage is cleared.
		listView.isLastPage = true;
		pager.page = 2;
		// Every kind's page goes back to 1, not only the chosen kind's.
		allPage = kid2Page = kid3Page = page = 1;
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// Only the chosen tab is marked selected.
			tabs.getChildAt(i).setSelected(i == index);
		}
		listView.setAdapter(index == 0 ? allAdapter : index == 1 ? kid2Adapter : index == 2 ? kid3Adapter : receiverAdapter);
		load();
	}

	/** Loads the shown kind's current page. */
	private void load() {
		// Shown before the thread starts; onScroll asks for more only while this dialog is not
		// showing.
		loadingDialog.show();
		// The task is picked by kind: 0 all, 1 kid 2, 2 kid 3, and anything else kid 4.
		new Thread(kind == 0 ? new PersonalCenterLoadAllTask(this) : kind == 1 ? new PersonalCenterKid2LoadTask(this)
				: kind == 2 ? new PersonalCenterKid3LoadTask(this) : new PersonalCenterKid4LoadTask(this)).start();
	}

	/** The tabs choose the kind; the menu loads the shown kind again. */
	@Override
	public void onClick(View v) {
		if (v == menuView) {
			// The menu hides itself before the refresh task is posted.
			menuView.setVisibility(GONE);
			handler.post(new PersonalCenterMenuRefreshTask(this));
		} else {
			// Any other clicked view is taken to be a tab, and its position in tabs is the kind.
			select(tabs.indexOfChild(v));
		}
	}

	@Override
	public void onScroll(AbsListView list, int first, int visible, int count) {
		// Loads more only when all of these hold: the last item (the footer) is in view, the list
		// holds more than the footer, the list is not marked as on its last page, and no load is
		// showing. Example: count 21, first 15 and visible 6 give 21 >= 21, so the next page
		// loads.
		if (count > 1 && first + visible >= count && !listView.isLastPage && !loadingDialog.isShowing()) {
			// Only the shown kind's counter moves on.
			if (kind == 0) {
				allPage++;
			} else if (kind == 1) {
				kid2Page++;
			} else if (kind == 2) {
				kid3Page++;
			} else {
				page++;
			}
			load();
			// Besides the kind's own load, a PersonalCenterLoadTask starts on a thread of its own.
			new Thread(new PersonalCenterLoadTask(this)).start();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView list, int state) {
	}

	/** Notes where a drag began and how far it went while the list stands at its top. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The start of a drag is recorded only on ACTION_DOWN.
			touchState.startY = (int) event.getY();
		}
		// Example: down at y 100 and now at 160 with the first row visible gives an offset of -60.
		touchState.offset = listView.getFirstVisiblePosition() == 0 ? touchState.startY - (int) event.getY() : 0;
		// The event always goes on to the children, so the list still scrolls.
		return super.dispatchTouchEvent(event);
	}

	/** Loads the user and the shown kind's first page again. */
	public static void reload(WeShopPersonalCenterView view) {
		// The header loads on its own thread while select starts the kind's load on another.
		new Thread(new PersonalCenterLoadHeaderTask(view)).start();
		view.select(view.kind);
	}

	/** Loads the shown kind's first page again. */
	public static void refresh(WeShopPersonalCenterView view) {
		view.select(view.kind);
	}

	public static void showMenu(WeShopPersonalCenterView view) {
		view.menuView.setVisibility(VISIBLE);
		// The menu is made visible before the slide-in starts.
		view.menuView.startAnimation(view.slideInAnim);
	}

	/** The entries two to a row; an odd last entry has the row to itself. */
	public static ArrayList buildItemList(WeShopPersonalCenterView view, ArrayList items) {
		ArrayList rows = new ArrayList();
		// Example: 5 entries make 3 rows, the last with only a left entry; an empty list gives no
		// rows.
		for (int i = 0; i < items.size(); i += 2) {
			ShopHomeItem row = new ShopHomeItem(null);
			// Each entry is cast to PersonalCenterMenuItem, so the list must hold only those.
			row.left = (PersonalCenterMenuItem) items.get(i);
			row.right = i + 1 < items.size() ? (PersonalCenterMenuItem) items.get(i + 1) : null;
			rows.add(row);
		}
		return rows;
	}

	public static BaseActivity getContext(WeShopPersonalCenterView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopPersonalCenterView view) {
		return view.handler;
	}

	public static UrlAction getRequestInfo(WeShopPersonalCenterView view) {
		return view.requestInfo;
	}

	public static PageResponse.Header getCurrentUser(WeShopPersonalCenterView view) {
		return view.currentUser;
	}

	public static void setHeaderInfo(WeShopPersonalCenterView view, PageResponse.Header header) {
		// Replaces the whole header object rather than filling in the one made at construction.
		view.currentUser = header;
	}

	public static LoadingDialog getLoadingDialog(WeShopPersonalCenterView view) {
		return view.loadingDialog;
	}

	public static PagingListView getListView(WeShopPersonalCenterView view) {
		return view.listView;
	}

	public static LinearLayout getContentLayout(WeShopPersonalCenterView view) {
		return view.contentLayout;
	}

	public static View getLoadingView(WeShopPersonalCenterView view) {
		return view.loadingView;
	}

	public static View getEmptyView(WeShopPersonalCenterView view) {
		return view.emptyView;
	}

	public static View getMenuView(WeShopPersonalCenterView view) {
		return view.menuView;
	}

	public static ImageView getAvatarView(WeShopPersonalCenterView view) {
		return view.avatarView;
	}

	public static LayoutImageView getPhotosView(WeShopPersonalCenterView view) {
		return view.photosView;
	}

	public static View getArrowView(WeShopPersonalCenterView view) {
		return view.arrowView;
	}

	public static TextView getNameText(WeShopPersonalCenterView view) {
		return view.nameText;
	}

	public static TextView getFollowerText(WeShopPersonalCenterView view) {
		return view.followerText;
	}

	public static TextView getLoadedCountView(WeShopPersonalCenterView view) {
		return view.loadedCountView;
	}

	public static TextView getLoadHintView(WeShopPersonalCenterView view) {
		return view.loadHintView;
	}

	public static Animation getSlideInAnim(WeShopPersonalCenterView view) {
		return view.slideInAnim;
	}

	public static TouchState getTouchState(WeShopPersonalCenterView view) {
		return view.touchState;
	}

	public static Pager getPager(WeShopPersonalCenterView view) {
		return view.pager;
	}

	public static boolean needsReload(WeShopPersonalCenterView view) {
		return view.needRefresh;
	}

	public static void setReloadFlag(WeShopPersonalCenterView view, boolean flag) {
		view.needRefresh = flag;
	}

	public static void setNeedRefresh(WeShopPersonalCenterView view, boolean flag) {
		view.needRefresh = flag;
	}

	public static boolean isListMode(WeShopPersonalCenterView view) {
		return view.listMode;
	}

	/**
	 * Writes listMode.
	 */
	public static void setLoadMore(WeShopPersonalCenterView view, boolean listMode) {
		view.listMode = listMode;
	}

	public static int getAllCurrentPage(WeShopPersonalCenterView view) {
		return view.allPage;
	}

	public static int getAllTotalPages(WeShopPersonalCenterView view) {
		return view.allPageCount;
	}

	public static void setAllPageCount(WeShopPersonalCenterView view, int count) {
		view.allPageCount = count;
	}

	public static void setAllTotalCount(WeShopPersonalCenterView view, int count) {
		view.allTotal = count;
	}

	public static void setAllPageResponse(WeShopPersonalCenterView view, PageResponse response) {
		view.allResponse = response;
	}

	public static ArrayList getAllItems(WeShopPersonalCenterView view) {
		return view.allItems;
	}

	public static void setAllItems(WeShopPersonalCenterView view, ArrayList items) {
		// Replaces the list object rather than adding to it.
		view.allItems = items;
	}

	public static ArrayList getAllItemList(WeShopPersonalCenterView view) {
		return view.allItemList;
	}

	public static void setAllItemList(WeShopPersonalCenterView view, ArrayList rows) {
		view.allItemList = rows;
	}

	public static PersonalCenterAdapter getAllAdapter(WeShopPersonalCenterView view) {
		return view.allAdapter;
	}

	public static int getKid2CurrentPage(WeShopPersonalCenterView view) {
		return view.kid2Page;
	}

	public static int getKid2TotalPages(WeShopPersonalCenterView view) {
		return view.kid2PageCount;
	}

	public static void setKid2PageCount(WeShopPersonalCenterView view, int count) {
		view.kid2PageCount = count;
	}

	public static void setKid2TotalCount(WeShopPersonalCenterView view, int count) {
		view.kid2Total = count;
	}

	public static void setKid2PageResponse(WeShopPersonalCenterView view, PageResponse response) {
		view.kid2Response = response;
	}

	public static ArrayList getKid2Items(WeShopPersonalCenterView view) {
		return view.kid2Items;
	}

	public static ArrayList getSharedItems(WeShopPersonalCenterView view) {
		return view.sharedItems;
	}

	public static void setSharedItems(WeShopPersonalCenterView view, ArrayList rows) {
		view.sharedItems = rows;
	}

	public static PersonalCenterAdapter getKid2Adapter(WeShopPersonalCenterView view) {
		return view.kid2Adapter;
	}

	/**
	 * Sets the adapter that select shows for kind 1.
	 */
	public static void setPersonalAdapter(WeShopPersonalCenterView view, PersonalCenterAdapter adapter) {
		view.kid2Adapter = adapter;
	}

	public static int getKid3CurrentPage(WeShopPersonalCenterView view) {
		return view.kid3Page;
	}

	public static int getKid3TotalPages(WeShopPersonalCenterView view) {
		return view.kid3PageCount;
	}

	public static void setKid3PageCount(WeShopPersonalCenterView view, int count) {
		view.kid3PageCount = count;
	}

	public static void setKid3TotalCount(WeShopPersonalCenterView view, int count) {
		view.kid3Total = count;
	}

	public static void setKid3PageResponse(WeShopPersonalCenterView view, PageResponse response) {
		view.kid3Response = response;
	}

	public static ArrayList getKid3Items(WeShopPersonalCenterView view) {
		return view.kid3Items;
	}

	public static void setKid3Items(WeShopPersonalCenterView view, ArrayList items) {
		view.kid3Items = items;
	}

	public static ReceiverListAdapter getKid3Adapter(WeShopPersonalCenterView view) {
		return view.kid3Adapter;
	}

	/**
	 * Sets the adapter that select shows for kind 2.
	 */
	public static void setKid3Adapter(WeShopPersonalCenterView view, ReceiverListAdapter adapter) {
		view.kid3Adapter = adapter;
	}

	public static int getCurrentPage(WeShopPersonalCenterView view) {
		return view.page;
	}

	public static int getTotalPages(WeShopPersonalCenterView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopPersonalCenterView view, int count) {
		view.pageCount = count;
	}

	public static void setTotalCount(WeShopPersonalCenterView view, int count) {
		view.total = count;
	}

	public static void setPageResponse(WeShopPersonalCenterView view, PageResponse response) {
		view.pageResponse = response;
	}

	public static ArrayList getDataList(WeShopPersonalCenterView view) {
		return view.dataList;
	}

	public static void setItems(WeShopPersonalCenterView view, ArrayList items) {
		view.dataList = items;
	}

	public static ReceiverListAdapter getListAdapter(WeShopPersonalCenterView view) {
		return view.receiverAdapter;
	}

	/**
	 * Sets the adapter that select shows for kind 3.
	 */
	public static void setReceiverAdapter(WeShopPersonalCenterView view, ReceiverListAdapter adapter) {
		view.receiverAdapter = adapter;
	}
}

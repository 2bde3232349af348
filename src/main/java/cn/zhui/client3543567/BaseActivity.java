/*
 * Hosts one screen view chosen from the Intent. onCreate reads the action item and the inner item,
 * can build navigation tabs and a side menu from the item's group, and then adds the view that
 * createView picks to the content container. A hosted view registers callbacks in the public
 * fields, and the lifecycle, result and menu methods forward to them when they are set. Pages
 * publish their actions through applyGalleryInfo, and these feed the options menu and the menu
 * bar. The side menu's position lives in menuOffset, which moveBy changes and setAnimating guards
 * while a slide runs.
 */
package cn.zhui.client3543567;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.component.LayoutRelative;
import cn.zhui.client3543567.view.WeShopReceiverAddressAddView;
import cn.zhui.client3543567.view.WeShopReceiverAddressDetailView;
import cn.zhui.client3543567.view.WeShopReceiverAddressMgtView;
import cn.zhui.client3543567.view.WeShopSelectCityView;
import cn.zhui.client3543567.view.CListFullView;
import cn.zhui.client3543567.view.CListMapView;
import cn.zhui.client3543567.view.CListView;
import cn.zhui.client3543567.view.MListView;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.ActivityIndexClickListener;
import unnamed.ActivityTabClickListener;
import unnamed.ActivityTouchListener;
import unnamed.BaseTouchListener;
import unnamed.CListMapPauseHelper;
import unnamed.CListMapRestoreHelper;
import unnamed.CouponListModel;
import unnamed.DestroyCallback;
import unnamed.GalleryInfo;
import unnamed.HideViewClickListener;
import unnamed.HideViewRunnable;
import unnamed.ImageLoader;
import unnamed.InflatedTextLayout;
import unnamed.InnerItem;
import unnamed.MapPage;
import unnamed.MessageHelper;
import unnamed.MenuSlideTask;
import unnamed.RefreshCallback;
import unnamed.RetryCallback;
import unnamed.SaveStateCallback;
import unnamed.ContentShowMenuHelper;
import unnamed.PageResult;

import java.util.ArrayList;

/**
 * Hosts the screen views: reads the action item and the data extra that a task put in the Intent,
 * builds the matching view and puts it in its content container. Opened from a menu group, it shows
 * the group's items as tabs and as a side menu that slides in with the menu key.
 */
public class BaseActivity extends Activity {
	public ImageLoader imageLoader = new ImageLoader();
	public Bitmap defaultImage;
	public int screenWidth;
	public Handler handler = new Handler();
	/**
	 * The navigation tip laid over the whole screen.
	 */
	public View overlayView;
	/**
	 * The sliding layer. Its x translation equals menuOffset.
	 */
	public LayoutRelative slidingMenu;
	public LayoutRelative contentLayout;
	public ActionItem actionItem;
	public InnerItem innerItem;
	/** Gets the results of the screens that the hosted view starts. */
	public ActivityResultCallback activityResultCallback;
	/** What the screen has the activity call on resume, pause, save, restore and destroy. */
	public RefreshCallback refreshCallback;
	public CListMapPauseHelper pauseHelper;
	public SaveStateCallback saveStateCallback;
	public CListMapRestoreHelper restoreHelper;
	public DestroyCallback destroyCallback;
	/** Asked to load again from the options menu. */
	public RetryCallback retryCallback;
	/** Adds a content page's reading options to the options menu. */
	public ContentShowMenuHelper menuHelper;
	/** The actions of the shown page, offered in the options menu. */
	private ArrayList pageActions = new ArrayList();
	private LinearLayout tabBar;
	private LinearLayout menuLayout;
	/**
	 * True while a menu slide is running. showMenu and hideMenu do nothing during that time, so
	 * two slides never overlap.
	 */
	private boolean animating;
	/**
	 * How far in pixels the sliding layer is moved aside. It is 0 when the side menu is closed,
	 * and any positive value means the menu is open.
	 */
	private int menuOffset;
	/**
	 * Created on the first menu key press when there are no side-menu entries, and reused after
	 * that.
	 */
	private cn.zhui.client3543567.view.BaseMenuBar menuBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity);
		slidingMenu = (LayoutRelative) findViewById(R.id.slidingMenu);
		contentLayout = (LayoutRelative) findViewById(R.id.contentLayout);
		tabBar = (LinearLayout) findViewById(R.id.tabBar);
		menuLayout = (LinearLayout) findViewById(R.id.menuLayout);
		slidingMenu.setTouchEventHandler(new BaseTouchListener(this));
		menuLayout.setOnTouchListener(new ActivityTouchListener(this));
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
		Intent intent = getIntent();
		actionItem = (ActionItem) intent.getSerializableExtra("ActionItem");
		innerItem = (InnerItem) intent.getSerializableExtra("InnerItem");
		// Navigation appears only when the item asks for it and its group has at least two items.
		// A group with one item gets no tabs and no side menu.
		if (innerItem != null && innerItem.navigation && innerItem.group != null && innerItem.group.items.size() > 1) {
			showNavigation();
		}
		// Navigation is built before the view, so the tab for the current item is already marked.
		// If no extra or action type matches, the view is null and the container stays empty.
		View view = createView(intent);
		if (view != null) {
			contentLayout.addView(view, new RelativeLayout.LayoutParams(-1, -1));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records this as the app's current screen each time it comes to the front.
		MyApplication.currentActivity = this;
		if (refreshCallback != null) {
			refreshCallback.onRefresh();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (pauseHelper != null) {
			pauseHelper.pause();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (saveStateCallback != null) {
			saveStateCallback.onSaveState(outState);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (restoreHelper != null) {
			restoreHelper.restoreState(savedInstanceState);
		}
	}

	@Override
	protected void onDestroy() {
		// The view's clean-up runs before the activity's own destroy.
		if (destroyCallback != null) {
			destroyCallback.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (activityResultCallback != null) {
			activityResultCallback.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** Offers the page's actions in the options menu. */
	public void applyGalleryInfo(GalleryInfo info) {
		if (info != null) {
			// Replaces the offered actions. invalidateOptionsMenu then makes onPrepareOptionsMenu
			// rebuild the menu from the new list.
			pageActions = info.status.actions;
			invalidateOptionsMenu();
		}
	}

	/** Offers the actions of a page (content, commodity, weibo, person) in the options menu. */
	public void applyGalleryInfo(PageResult page) {
		if (page != null) {
			pageActions = page.status.actions;
			invalidateOptionsMenu();
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Rebuilt from scratch each time, so the menu always matches the current actions and
		// callbacks.
		menu.clear();
		for (int i = 0; i < pageActions.size(); i++) {
			// Each action's item id and order equal its index in pageActions, and
			// onOptionsItemSelected uses that id to look the action up again.
			menu.add(0, i, i, ((ActionItem) pageActions.get(i)).title);
		}
		if (retryCallback != null) {
			// The refresh item uses the string resource as its id and pageActions.size() as its
			// order, so it comes after all the actions.
			menu.add(0, R.string.menu_refresh, pageActions.size(), R.string.menu_refresh);
		}
		if (menuHelper != null) {
			menuHelper.applyMenu(menu);
		}
		// When nothing was added, returning false keeps the options menu from showing.
		return menu.size() > 0;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh is checked first, so its id is never taken as an index into pageActions.
		if (item.getItemId() == R.string.menu_refresh) {
			retryCallback.onRetry();
		} else if (item.getGroupId() == 0) {
			MessageHelper.handleAction(this, (ActionItem) pageActions.get(item.getItemId()), null);
		}
		return true;
	}

	/** The screen view for the data extra that the opening task put in the Intent. */
	public View createView(Intent intent) {
		// The checks run in this order and the first match wins. An Intent carrying several of
		// these extras gets the earliest one's view.
		if (intent.hasExtra("CListView")) {
			CListView v = new CListView(this);
			v.setup(this, (ActionItem) intent.getSerializableExtra("ActionItem"));
			return v;
		}
		if (intent.hasExtra("CListFullView")) {
			CListFullView v = new CListFullView(this);
			v.setup(this, (ActionItem) intent.getSerializableExtra("ActionItem"));
			return v;
		}
		if (intent.hasExtra("CListGridView")) {
			cn.zhui.client3543567.view.CListGridView v = new cn.zhui.client3543567.view.CListGridView(this);
			v.setup(this, (ActionItem) intent.getSerializableExtra("ActionItem"));
			return v;
		}
		if (intent.hasExtra("CListGridImgTxtView")) {
			cn.zhui.client3543567.view.CListGridImgTxtView v = new cn.zhui.client3543567.view.CListGridImgTxtView(this);
			v.setup(this, (ActionItem) intent.getSerializableExtra("ActionItem"));
			return v;
		}
		if (intent.hasExtra("CListGalleryView")) {
			cn.zhui.client3543567.view.CListGalleryView v = new cn.zhui.client3543567.view.CListGalleryView(this);
			v.setup(this, (ActionItem) intent.getSerializableExtra("ActionItem"));
			return v;
		}
		if (intent.hasExtra("useCouponList")) {
			MListView v = new MListView(this);
			v.setData(this, actionItem, (CouponListModel) intent.getSerializableExtra("useCouponList"));
			return v;
		}
		if (intent.hasExtra("ActionForm")) {
			cn.zhui.client3543567.view.ActionView v = new cn.zhui.client3543567.view.ActionView(this);
			v.setup(this, (unnamed.ActionForm) intent.getSerializableExtra("ActionForm"));
			return v;
		}
		if (intent.hasExtra("ModulePage")) {
			cn.zhui.client3543567.view.ModulePageView v = new cn.zhui.client3543567.view.ModulePageView(this);
			v.bind(this, actionItem, (unnamed.ModulePage) intent.getSerializableExtra("ModulePage"));
			return v;
		}
		if (intent.hasExtra("ShopList")) {
			cn.zhui.client3543567.view.WeShopAroundView v = new cn.zhui.client3543567.view.WeShopAroundView(this);
			v.setup(this, (ArrayList) intent.getSerializableExtra("DistrictList"), actionItem, (unnamed.ShopListResult) intent.getSerializableExtra("ShopList"));
			return v;
		}
		if (intent.hasExtra("AroundShopDetail")) {
			cn.zhui.client3543567.view.WeShopAroundDetailView v = new cn.zhui.client3543567.view.WeShopAroundDetailView(this);
			v.setData(this, (unnamed.ShopInfo) intent.getSerializableExtra("AroundShopDetail"));
			return v;
		}
		if (intent.hasExtra("HtmlPageInfo")) {
			return pageView((PageResult) intent.getSerializableExtra("HtmlPageInfo"));
		}
		if (intent.hasExtra("FriendDynamicList")) {
			cn.zhui.client3543567.view.WeShopFriendDynamicView v = new cn.zhui.client3543567.view.WeShopFriendDynamicView(this);
			v.setup(this, (unnamed.FriendDynamicData) intent.getSerializableExtra("FriendDynamicList"));
			return v;
		}
		if (intent.hasExtra("WeShopCommentListView")) {
			cn.zhui.client3543567.view.WeShopCommentListView v = new cn.zhui.client3543567.view.WeShopCommentListView(this);
			v.setup(this, (ActionItem) intent.getSerializableExtra("ActionItem"));
			return v;
		}
		if (intent.hasExtra("WeShopEvaluationView")) {
			cn.zhui.client3543567.view.WeShopEvaluationView v = new cn.zhui.client3543567.view.WeShopEvaluationView(this);
			v.setup(this, (ActionItem) intent.getSerializableExtra("ActionItem"));
			return v;
		}
		if (intent.hasExtra("InnerWebView")) {
			cn.zhui.client3543567.view.InnerWebView v = new cn.zhui.client3543567.view.InnerWebView(this);
			v.setup(this, (ActionItem) intent.getSerializableExtra("ActionItem"));
			return v;
		}
		if (intent.hasExtra("CShakeView")) {
			cn.zhui.client3543567.view.CShakeView v = new cn.zhui.client3543567.view.CShakeView(this);
			v.setup(this);
			return v;
		}
		// Without an action item the type is 0, which matches none of the numbered cases below, so
		// only the extra-based checks can apply.
		int type = actionItem != null ? actionItem.actionType : 0;
		if (type == 210) {
			WeShopReceiverAddressMgtView v = new WeShopReceiverAddressMgtView(this);
			v.setup(this, intent);
			return v;
		}
		if (type == 211 || type == 213) {
			WeShopReceiverAddressAddView v = new WeShopReceiverAddressAddView(this);
			v.setup(this, intent);
			return v;
		}
		if (type == 200004) {
			WeShopReceiverAddressDetailView v = new WeShopReceiverAddressDetailView(this);
			v.setup(this, intent);
			return v;
		}
		if (type == 200005) {
			WeShopSelectCityView v = new WeShopSelectCityView(this);
			v.setup(this, intent);
			return v;
		}
		if (intent.hasExtra("ShopHomeIndex")) {
			cn.zhui.client3543567.view.WeShopShopHomeView v = new cn.zhui.client3543567.view.WeShopShopHomeView(this);
			v.bind(this, actionItem, (unnamed.ShopHomeResult) intent.getSerializableExtra("ShopHomeIndex"));
			return v;
		}
		if (intent.hasExtra("ShopDetail")) {
			cn.zhui.client3543567.view.WeShopDetailPageView v = new cn.zhui.client3543567.view.WeShopDetailPageView(this);
			v.setup(this, (unnamed.DetailData) intent.getSerializableExtra("ShopDetail"));
			return v;
		}
		if (type == 200007) {
			cn.zhui.client3543567.view.WeShopAlbumView v = new cn.zhui.client3543567.view.WeShopAlbumView(this);
			v.setup(this, intent);
			return v;
		}
		if (intent.hasExtra("ShopCartListInfo")) {
			cn.zhui.client3543567.view.WeShopCartView v = new cn.zhui.client3543567.view.WeShopCartView(this);
			v.setData(this, (unnamed.ShopCartModel) intent.getSerializableExtra("ShopCartListInfo"));
			return v;
		}
		if (intent.hasExtra("OrderCartInfo")) {
			cn.zhui.client3543567.view.WeShopOrderCartView v = new cn.zhui.client3543567.view.WeShopOrderCartView(this);
			v.setData(this, (unnamed.ShopCartModel) intent.getSerializableExtra("OrderCartInfo"));
			return v;
		}
		if (intent.hasExtra("WsOrderInfo")) {
			cn.zhui.client3543567.view.WeShopOrderSubmitView v = new cn.zhui.client3543567.view.WeShopOrderSubmitView(this);
			v.setData(this, (unnamed.OrderSubmitModel) intent.getSerializableExtra("WsOrderInfo"));
			return v;
		}
		// Type 200003 with "buyok" true shows only the order-done text. Type 200003 without it
		// falls through to the later checks.
		if (type == 200003 && intent.getBooleanExtra("buyok", false)) {
			TextView v = new TextView(this);
			v.setText(R.string.order_done);
			return v;
		}
		if (intent.hasExtra("Order")) {
			cn.zhui.client3543567.view.WeShopMyOrderView v = new cn.zhui.client3543567.view.WeShopMyOrderView(this);
			// This branch reads actionItem.actionParam, so it expects the Intent to carry an
			// ActionItem.
			v.setData(this, (unnamed.OrderData) intent.getSerializableExtra("Order"), intent.getStringExtra("hintStr"), actionItem.actionParam);
			return v;
		}
		if (intent.hasExtra("OrderDetailInfo")) {
			cn.zhui.client3543567.view.WeShopOrderDetailPage v = new cn.zhui.client3543567.view.WeShopOrderDetailPage(this);
			v.setData(this, (unnamed.OrderDetailModel) intent.getSerializableExtra("OrderDetailInfo"));
			return v;
		}
		if (intent.hasExtra("LogisticInfo")) {
			cn.zhui.client3543567.view.WeShopLogisticView v = new cn.zhui.client3543567.view.WeShopLogisticView(this);
			v.setData(this, (unnamed.LogisticModel) intent.getSerializableExtra("LogisticInfo"));
			return v;
		}
		if (intent.hasExtra("UserInfo")) {
			cn.zhui.client3543567.view.WeShopUserInfoView v = new cn.zhui.client3543567.view.WeShopUserInfoView(this);
			v.setUserInfo(this, (unnamed.UserInfoResult) intent.getSerializableExtra("UserInfo"), intent.getStringExtra("PlusParams"));
			return v;
		}
		if (intent.hasExtra("WeShopPersonalCenterView")) {
			cn.zhui.client3543567.view.WeShopPersonalCenterView v = new cn.zhui.client3543567.view.WeShopPersonalCenterView(this);
			v.setup(this, (ActionItem) intent.getSerializableExtra("ActionItem"));
			return v;
		}
		if (intent.hasExtra("MapPage")) {
			CListMapView v = new CListMapView(this);
			v.setup(this, (MapPage) intent.getSerializableExtra("MapPage"));
			return v;
		}
		return null;
	}

	/** Shows the screen's title (a loaded shop's name). */
	public void setTitleText(String text) {
		setTitle(text);
	}

	/** Shows the server's feedback line on a loaded page, if it sent one. */
	public void postFeedback(String feedback) {
		if (feedback != null && !feedback.equals("")) {
			android.widget.Toast.makeText(this, feedback, android.widget.Toast.LENGTH_SHORT).show();
		}
	}

	/** The view of a page that PageOpenTask loaded, by its page type (content for the others). */
	private View pageView(PageResult page) {
		// Page type 2 gives a commodity page, 3 a weibo page and 301 a person page. Any other type
		// falls back to the content view.
		switch (actionItem.pageType) {
		case 2:
			cn.zhui.client3543567.view.CommodityDetailPageView commodity = new cn.zhui.client3543567.view.CommodityDetailPageView(this);
			commodity.init(this, actionItem, page);
			return commodity;
		case 3:
			cn.zhui.client3543567.view.WeiboDetailPageView weibo = new cn.zhui.client3543567.view.WeiboDetailPageView(this);
			weibo.init(this, actionItem, page);
			return weibo;
		case 301:
			cn.zhui.client3543567.view.PersonDetailPageView person = new cn.zhui.client3543567.view.PersonDetailPageView(this);
			person.init(this, actionItem, page);
			return person;
		default:
			cn.zhui.client3543567.view.ContentShowView content = new cn.zhui.client3543567.view.ContentShowView(this);
			content.init(this, actionItem, page);
			return content;
		}
	}

	/** The group's items as tabs and side-menu entries, with a tip that hides itself. */
	private void showNavigation() {
		tabBar.setVisibility(View.VISIBLE);
		for (int i = 0; i < innerItem.group.items.size(); i++) {
			ActionItem item = (ActionItem) innerItem.group.items.get(i);
			TextView tab = (TextView) getLayoutInflater().inflate(R.layout.tab_item, tabBar, false);
			tab.setText(item.title);
			tab.setOnClickListener(new ActivityTabClickListener(this, i));
			tabBar.addView(tab);
			TextView entry = (TextView) getLayoutInflater().inflate(R.layout.tab_item, menuLayout, false);
			entry.setText(item.title);
			entry.setOnClickListener(new ActivityIndexClickListener(this, i));
			menuLayout.addView(entry);
		}
		// indexOf returns -1 when the current item is not in the group, and Math.max turns that
		// into the first tab. open is false because onCreate builds the view itself.
		selectTab(Math.max(0, innerItem.group.items.indexOf(innerItem.current)), false);
		InflatedTextLayout tip = new InflatedTextLayout(this, this);
		tip.textView.setText(R.string.navigation_tip);
		tip.setOnClickListener(new HideViewClickListener(this));
		overlayView = tip;
		((RelativeLayout) findViewById(R.id.baseRoot)).addView(tip, new RelativeLayout.LayoutParams(-1, -1));
		// The tip gets a click listener and a runnable that runs 3000 ms later, both built on this
		// activity.
		handler.postDelayed(new HideViewRunnable(this), 3000);
	}

	/** Marks the tab; when asked, opens its item in the content container. */
	public void selectTab(int index, boolean open) {
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			// Only the tab at index is selected. An index outside the range leaves no tab
			// selected.
			tabBar.getChildAt(i).setSelected(i == index);
		}
		hideMenu();
		if (open) {
			// The old view is removed before MessageHelper puts the chosen item's view into the
			// content container.
			contentLayout.removeAllViews();
			MessageHelper.handleAction(this, (ActionItem) innerItem.group.items.get(index), innerItem, -1,
					contentLayout, new RelativeLayout.LayoutParams(-1, -1));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When side-menu entries exist, the menu key always slides the side menu in instead of
		// opening the menu bar.
		if (keyCode == KeyEvent.KEYCODE_MENU && menuLayout.getChildCount() > 0) {
			showMenu();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// no side menu: the menu bar with the screen's menu items
			if (menuBar == null) {
				menuBar = new cn.zhui.client3543567.view.BaseMenuBar(this);
				((RelativeLayout) findViewById(R.id.baseRoot)).addView(menuBar, new RelativeLayout.LayoutParams(-1, -1));
			}
			menuBar.toggle(pageActions, retryCallback);
			return true;
		}
		// Back with the side menu open only closes the menu; it does not leave the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && menuOffset > 0) {
			hideMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Slides the content aside to show the side menu. */
	public void showMenu() {
		if (!animating && menuOffset == 0) {
			// Passes the menu layout's width and a step of screenWidth / 20 + 1 pixels to the
			// slide task. On a 720-pixel screen the step is 37.
			new MenuSlideTask(this).execute(new Integer[] { menuLayout.getWidth(), screenWidth / 20 + 1 });
		}
	}

	/** Slides the content back over the side menu. */
	public void hideMenu() {
		if (!animating && menuOffset > 0) {
			// Passes the current offset and the same step made negative, so the slide goes back
			// the way it came.
			new MenuSlideTask(this).execute(new Integer[] { menuOffset, -(screenWidth / 20 + 1) });
		}
	}

	/** Any touch on the content closes the side menu. */
	public void handleTouch() {
		hideMenu();
	}

	/**
	 * Lets the slide task mark when a slide starts and ends.
	 */
	public static void setAnimating(BaseActivity activity, boolean animating) {
		activity.animating = animating;
	}

	/**
	 * Adds px to the offset and moves the sliding layer to the new total. Offset 0 and px 37 gives
	 * a translation of 37.
	 */
	public static void moveBy(BaseActivity activity, int px) {
		activity.menuOffset += px;
		activity.slidingMenu.setTranslationX(activity.menuOffset);
	}
}

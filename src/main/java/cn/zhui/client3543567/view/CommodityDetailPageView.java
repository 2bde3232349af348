/*
 * Builds a scrolling commodity page entirely in code and fills it from a loaded PageResult. The
 * constructor lays out every widget once, in screen order, using the text and section helpers.
 * init records the activity, item and result, creates the loading dialog, installs refresh and
 * retry callbacks on the activity, and passes the detail to setUI, which posts a DetailViewUpdater
 * to this view's handler. reload shows the dialog and runs HtmlLoadTask on a new thread.
 * showActionDialog closes the dialog and offers the status's choices. The static accessors let the
 * updater, the load task and the listeners reach the widgets and store the actions that the
 * buttons and sections use.
 */
package cn.zhui.client3543567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.MessageHelper;
import unnamed.ActionItem;
import unnamed.StatusInfo;
import unnamed.ChoiceDialogListener;
import unnamed.CommodityDetail;
import unnamed.DetailRefreshListener;
import unnamed.DetailUpdateListener;
import unnamed.DetailViewUpdater;
import unnamed.HtmlLoadTask;
import unnamed.LoadingDialog;
import unnamed.PageResult;

/**
 * A commodity page (page type 2): pictures, title, summary, prices, promotion, note and remark,
 * two buttons, a link section, an icon section and a strip of related items, filled by
 * DetailViewUpdater; HtmlLoadTask loads it again. The static accessors are its listeners'.
 */
public class CommodityDetailPageView extends ScrollView {
	private BaseActivity activity;
	private ActionItem item;
	private PageResult result;
	/**
	 * Cleared by setUI and showActionDialog; nothing in this class sets it true, so that is left
	 * to callers of setLoading.
	 */
	private boolean loading;
	/**
	 * A Handler created without arguments is bound to the looper of the thread that builds the
	 * view, so DetailViewUpdater runs on that thread.
	 */
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	/**
	 * One Runnable instance, handed to a new Thread on every reload.
	 */
	private HtmlLoadTask loadTask = new HtmlLoadTask(this);
	/**
	 * The picture list, gallery list and the four actions below stay null until their setters are
	 * called.
	 */
	private String[] pictures;
	private ArrayList gallery;
	private ActionItem primaryAction;
	private ActionItem linkAction;
	private ActionItem secondAction;
	private ActionItem iconAction;
	private ImageView picture;
	private TextView title;
	private TextView summary;
	private TextView price;
	private TextView originalPrice;
	private TextView promotion;
	private TextView note;
	private TextView remark;
	private LinearLayout primaryButton;
	private TextView primaryText;
	private LinearLayout secondButton;
	private TextView secondText;
	private LinearLayout linkLayout;
	private TextView linkTitle;
	private TextView linkSubtitle;
	private TextView linkDescription;
	private LinearLayout iconLayout;
	private ImageView iconImage;
	private ImageView icon;
	private TextView iconTitle;
	private LinearLayout galleryLayout;
	private Gallery galleryView;
	private ImageView share;

	public CommodityDetailPageView(Context context) {
		super(context);
		// A ScrollView takes a single direct child, so every section goes into this vertical
		// LinearLayout.
		LinearLayout page = new LinearLayout(context);
		page.setOrientation(LinearLayout.VERTICAL);
		addView(page);
		share = new ImageView(context);
		page.addView(share);
		picture = new ImageView(context);
		// -2 is WRAP_CONTENT for both width and height.
		page.addView(picture, new LinearLayout.LayoutParams(-2, -2));
		title = text(page, 20);
		summary = text(page, 14);
		price = text(page, 18);
		// Opaque ARGB colour; the alpha byte FF makes the red fully visible.
		price.setTextColor(0xFFE53935);
		originalPrice = text(page, 14);
		promotion = text(page, 14);
		note = text(page, 14);
		remark = text(page, 14);
		// Each button is a horizontal section that holds only its text view; no click listener is
		// set here, so taps do nothing until one is attached elsewhere.
		primaryButton = section(page, LinearLayout.HORIZONTAL);
		primaryText = text(primaryButton, 18);
		secondButton = section(page, LinearLayout.HORIZONTAL);
		secondText = text(secondButton, 18);
		linkLayout = section(page, LinearLayout.VERTICAL);
		linkTitle = text(linkLayout, 16);
		linkSubtitle = text(linkLayout, 14);
		linkDescription = text(linkLayout, 12);
		iconLayout = section(page, LinearLayout.HORIZONTAL);
		iconImage = new ImageView(context);
		// LayoutParams sizes are raw pixels, so the two icons are 96 and 48 pixels square on every
		// screen density.
		iconLayout.addView(iconImage, new LinearLayout.LayoutParams(96, 96));
		icon = new ImageView(context);
		iconLayout.addView(icon, new LinearLayout.LayoutParams(48, 48));
		iconTitle = text(iconLayout, 16);
		galleryLayout = section(page, LinearLayout.VERTICAL);
		galleryView = new Gallery(context);
		// -1 is MATCH_PARENT, so the gallery spans the full width of the page.
		galleryLayout.addView(galleryView, new LinearLayout.LayoutParams(-1, -2));
	}

	/**
	 * setTextSize(float) reads the size in scaled pixels. Each view is appended to the end of its
	 * parent, so the order of the calls is the order on screen.
	 */
	private static TextView text(LinearLayout parent, float size) {
		TextView text = new TextView(parent.getContext());
		text.setTextSize(size);
		parent.addView(text);
		return text;
	}

	/**
	 * Each section is full width and wraps its height, with 12 pixels of padding above and below,
	 * and is appended after whatever the parent already holds.
	 */
	private static LinearLayout section(LinearLayout parent, int orientation) {
		LinearLayout section = new LinearLayout(parent.getContext());
		section.setOrientation(orientation);
		section.setPadding(0, 12, 0, 12);
		parent.addView(section, new LinearLayout.LayoutParams(-1, -2));
		return section;
	}

	/** Shows the page that PageOpenTask loaded for the item. */
	public void init(BaseActivity activity, ActionItem item, PageResult page) {
		this.activity = activity;
		this.item = item;
		result = page;
		// The dialog must exist before reload or showActionDialog run, because both call it
		// without a null check.
		progressDialog = LoadingDialog.create(activity);
		activity.refreshCallback = new DetailRefreshListener(this);
		activity.retryCallback = new DetailUpdateListener(this);
		// page.content must not be null, or this line throws before anything is shown.
		setUI(activity, page.content.detail);
	}

	/** Shows the loaded detail on the UI thread; the load has ended. */
	public void setUI(BaseActivity activity, CommodityDetail detail) {
		// Cleared before posting, so isLoading already reads false while the updater is still
		// queued.
		loading = false;
		handler.post(new DetailViewUpdater(this, detail, activity));
	}

	/** A failed status: its message with its actions, retry (unless it says no) and close. */
	public void showActionDialog(BaseActivity activity, StatusInfo page) {
		// Dismissed first so the loading dialog does not stay on screen behind the choice dialog.
		progressDialog.dismiss();
		loading = false;
		// The same array is passed both to the builder and to the listener, together with the
		// status.
		CharSequence[] items = MessageHelper.choices(activity, page, R.string.Retry, R.string.btn_close);
		new AlertDialog.Builder(activity).setTitle(page.message)
				.setItems(items, new ChoiceDialogListener(this, page, activity, items)).show();
	}

	/** Loads the page again. */
	public static void reload(CommodityDetailPageView view, BaseActivity activity) {
		// Shown on the calling thread before the load thread starts, so this must be called from
		// the UI thread.
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	public static PageResult getResult(CommodityDetailPageView view) {
		return view.result;
	}

	public static void setResult(CommodityDetailPageView view, PageResult result) {
		view.result = result;
	}

	public static void setLoading(CommodityDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static void setPrimaryAction(CommodityDetailPageView view, ActionItem action) {
		view.primaryAction = action;
	}

	public static void setPictures(CommodityDetailPageView view, String[] pictures) {
		view.pictures = pictures;
	}

	public static void setGallery(CommodityDetailPageView view, ArrayList gallery) {
		view.gallery = gallery;
	}

	public static BaseActivity getActivity(CommodityDetailPageView view) {
		return view.activity;
	}

	public static void setLinkAction(CommodityDetailPageView view, ActionItem action) {
		view.linkAction = action;
	}

	public static boolean isLoading(CommodityDetailPageView view) {
		return view.loading;
	}

	public static void setSecondAction(CommodityDetailPageView view, ActionItem action) {
		view.secondAction = action;
	}

	public static ActionItem getItem(CommodityDetailPageView view) {
		return view.item;
	}

	public static void setIconAction(CommodityDetailPageView view, ActionItem action) {
		view.iconAction = action;
	}

	public static Handler getHandler(CommodityDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(CommodityDetailPageView view) {
		return view.progressDialog;
	}

	public static HtmlLoadTask getLoadTask(CommodityDetailPageView view) {
		return view.loadTask;
	}

	public static String[] getPictures(CommodityDetailPageView view) {
		return view.pictures;
	}

	public static ImageView getPicture(CommodityDetailPageView view) {
		return view.picture;
	}

	public static TextView getTitle(CommodityDetailPageView view) {
		return view.title;
	}

	public static TextView getSummary(CommodityDetailPageView view) {
		return view.summary;
	}

	public static TextView getPrice(CommodityDetailPageView view) {
		return view.price;
	}

	public static TextView getOriginalPrice(CommodityDetailPageView view) {
		return view.originalPrice;
	}

	public static TextView getPromotion(CommodityDetailPageView view) {
		return view.promotion;
	}

	public static TextView getNote(CommodityDetailPageView view) {
		return view.note;
	}

	public static TextView getRemark(CommodityDetailPageView view) {
		return view.remark;
	}

	public static ActionItem getPrimaryAction(CommodityDetailPageView view) {
		return view.primaryAction;
	}

	public static View getPrimaryButton(CommodityDetailPageView view) {
		return view.primaryButton;
	}

	public static TextView getPrimaryText(CommodityDetailPageView view) {
		return view.primaryText;
	}

	public static View getLinkLayout(CommodityDetailPageView view) {
		return view.linkLayout;
	}

	public static TextView getLinkTitle(CommodityDetailPageView view) {
		return view.linkTitle;
	}

	public static TextView getLinkSubtitle(CommodityDetailPageView view) {
		return view.linkSubtitle;
	}

	public static TextView getLinkDescription(CommodityDetailPageView view) {
		return view.linkDescription;
	}

	public static ActionItem getLinkAction(CommodityDetailPageView view) {
		return view.linkAction;
	}

	public static ActionItem getSecondAction(CommodityDetailPageView view) {
		return view.secondAction;
	}

	public static View getSecondButton(CommodityDetailPageView view) {
		return view.secondButton;
	}

	public static TextView getSecondText(CommodityDetailPageView view) {
		return view.secondText;
	}

	public static View getIconLayout(CommodityDetailPageView view) {
		return view.iconLayout;
	}

	public static ImageView getIconImage(CommodityDetailPageView view) {
		return view.iconImage;
	}

	public static TextView getIconTitle(CommodityDetailPageView view) {
		return view.iconTitle;
	}

	public static ImageView getIcon(CommodityDetailPageView view) {
		return view.icon;
	}

	public static ActionItem getIconAction(CommodityDetailPageView view) {
		return view.iconAction;
	}

	public static View getGalleryLayout(CommodityDetailPageView view) {
		return view.galleryLayout;
	}

	public static Gallery getGalleryView(CommodityDetailPageView view) {
		return view.galleryView;
	}

	public static ImageView getShare(CommodityDetailPageView view) {
		return view.share;
	}

	public static ArrayList getGallery(CommodityDetailPageView view) {
		return view.gallery;
	}
}

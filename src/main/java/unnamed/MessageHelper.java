package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.ChangePasswordActivity;
import cn.zhui.client3543567.ChangeUsernameActivity;
import cn.zhui.client3543567.LoginActivity;
import cn.zhui.client3543567.ManageAccountActivity;
import cn.zhui.client3543567.MyCouponActivity;
import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.RegActivity;
import cn.zhui.client3543567.main;
import cn.zhui.client3543567.component.LayoutRelative;
import cn.zhui.client3543567.view.CListGMapView;

/**
 * Messages to the user, and the one dispatcher that runs an action item by its type.
 */
public final class MessageHelper {
	/** Shows the message in an alert; the status that came with it may be null. */
	public static void showMessage(Activity activity, String message, StatusInfo status) {
		// A finishing activity has no window left to attach the dialog to, so the message is
		// dropped.
		if (activity.isFinishing()) {
			return;
		}
		// The builder is made on the calling thread, but show() must run on the UI thread.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(R.drawable.global_warning_icon)
				.setTitle(R.string.alert_title).setMessage(message)
				.setPositiveButton(R.string.ok, null);
		// a task's background thread has it shown on the UI thread
		activity.runOnUiThread(new DialogShowTask(builder));
	}

	/** The choices after a failed status: its actions' titles, retry unless it says no retry, then the last. */
	public static CharSequence[] choices(Context context, StatusInfo status, int retry, int last) {
		// One slot per action, one for retry unless noRetry is set, and one for the last choice.
		// For example, two actions with retry give four items: the two titles, retry, then last.
		CharSequence[] items = new CharSequence[status.actions.size() + (status.noRetry ? 1 : 2)];
		for (int i = 0; i < status.actions.size(); i++) {
			items[i] = ((ActionItem) status.actions.get(i)).title;
		}
		if (!status.noRetry) {
			// Retry always sits right after the actions, so its index equals the number of
			// actions.
			items[status.actions.size()] = context.getString(retry);
		}
		items[items.length - 1] = context.getString(last);
		return items;
	}

	/**
	 * Opens the home menu's group that a resolved "actionitems:" link names, as the home page opens
	 * it: its first item, with the group's tabs when it has more.
	 */
	public static void openGroup(Context context, UrlAction group) {
		// Each group's id is compared as text with the link's value. Groups without items are
		// skipped.
		for (Object item : main.getData(main.getInstance()).menuGroups) {
			MenuGroup menuGroup = (MenuGroup) item;
			if (String.valueOf(menuGroup.id).equals(group.value) && menuGroup.items.size() > 0) {
				// The group's tabs are passed only when it has more than one item. A single-item
				// group opens its item alone.
				handleAction(context, (ActionItem) menuGroup.items.get(0),
						menuGroup.items.size() > 1 ? new InnerItem(true, menuGroup, null) : null);
			}
		}
	}

	/** Opens the item's screen. */
	public static void handleAction(Context context, ActionItem item, InnerItem innerItem) {
		// Mode 0 with no container: the screen is always started as a new activity.
		handleAction(context, item, innerItem, 0, null, null);
	}

	/**
	 * Runs the task that opens the item's screen: mode 0 starts it, mode 1 starts it for a result,
	 * a negative mode puts its view into the container.
	 */
	public static void handleAction(Context context, ActionItem item, InnerItem innerItem, int mode,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		ApiClient.logDebug("MessageHelper", "action " + item.actionType + " " + item.title);
		// Only some cases honour mode and container. The account screens, the media player,
		// payment (10), order submit (252), pay (253) and order operations (245) ignore them.
		switch (item.actionType) {
		// account: its screens are activities of their own
		case 200101:
			// Started plainly whatever the mode, so mode 1 gets no result here.
			context.startActivity(new Intent(context, LoginActivity.class));
			break;
		case 200102:
			context.startActivity(new Intent(context, RegActivity.class));
			break;
		case 200103:
			context.startActivity(new Intent(context, ChangePasswordActivity.class));
			break;
		case 200104:
			context.startActivity(new Intent(context, ChangeUsernameActivity.class));
			break;
		case 200105:
			context.startActivity(new Intent(context, ManageAccountActivity.class));
			break;
		case 236: // my coupons
			start(context, new Intent(context, MyCouponActivity.class), mode);
			break;
		case 4001: // action form
			cn.zhui.client3543567.view.ActionView.open(context, item, innerItem, mode, container, layoutParams);
			break;
		case 4002: // module page
			new ModulePageTask(context, item, "", mode, innerItem, container, layoutParams).execute(new Object[0]);
			break;
		case 210: // the address list, which loads the user's addresses
			start(context, new Intent(context, BaseActivity.class).putExtra("ActionItem", item), mode);
			break;
		case 9001: // the page's places on a Baidu map
			new MapPageTask(context, item, BaseActivity.class, mode, innerItem, container, layoutParams).execute();
			break;
		case 9002: // the page's places on a Google map
			new MapPageTask(context, item, CListGMapView.class, mode, innerItem, container, layoutParams).execute();
			break;
		case 261: // favourites (an article list whose rows can be removed)
		case 270:
			openScreen(context, item, innerItem, mode, container, layoutParams, "CListView");
			break;
		case 271:
			openScreen(context, item, innerItem, mode, container, layoutParams, "CListFullView");
			break;
		case 272:
			new CouponListTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case 280: // nearby shops
			// The shop list starts from an empty list.
			new ShopListLoadTask(context, item, mode, new java.util.ArrayList(), 1, innerItem, container, layoutParams).execute();
			break;
		case 281: // a nearby shop's detail, the shop named by the item's ActionID
			new ShopDetailLoadTask(context, item, mode, item.actionId, innerItem, container, layoutParams).execute();
			break;
		case 6001: // a page: content, commodity, weibo or person by its page type
			new PageOpenTask(context, item, "", mode, innerItem, container, layoutParams).execute(new Object[0]);
			break;
		case 6002: // the friends' feed
			new FriendDynamicLoadTask(context, item, mode, innerItem, container, layoutParams).execute(new Object[0]);
			break;
		case 222: // a homepage's comments
		case 1601: // an item's comments
			openScreen(context, item, innerItem, mode, container, layoutParams, "WeShopCommentListView");
			break;
		case 1602: // the evaluation form
			openScreen(context, item, innerItem, mode, container, layoutParams, "WeShopEvaluationView");
			break;
		case 5001: // a web page (its address in ActionParam)
			openScreen(context, item, innerItem, mode, container, layoutParams, "InnerWebView");
			break;
		case 5002: // the media player (the media's address in ActionParam)
			context.startActivity(new Intent(context, cn.zhui.client3543567.MediaPlayerActivity.class).putExtra("Url", item.actionParam));
			break;
		case 11001: // shake
			openScreen(context, item, innerItem, mode, container, layoutParams, "CShakeView");
			break;
		case 200010: // a shop's home (its items), "&shopId=..."
			new ShopHomeLoadTask(context, item, mode, innerItem, container, layoutParams).execute(new Object[0]);
			break;
		case 200120: // a shop's detail page, "&shopId=..."
			new ShopDetailPageTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case 200007: // the picture picker
			openScreen(context, item, innerItem, mode, container, layoutParams, "PicturePicker");
			break;
		case 273: // image grid
			openScreen(context, item, innerItem, mode, container, layoutParams, "CListGridView");
			break;
		case 274: // image-and-text grid
			openScreen(context, item, innerItem, mode, container, layoutParams, "CListGridImgTxtView");
			break;
		case 275: // banner gallery
			openScreen(context, item, innerItem, mode, container, layoutParams, "CListGalleryView");
			break;
		case 250: // the shopping cart
			new ShopCartTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case 251: // the order confirm of one item
			new OrderSubmitTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case 252: // submits an order confirm's order
			new OrderPlaceTask(context, item).execute();
			break;
		case 253: // pays an order (its TID)
			new PayTask(context, item).execute();
			break;
		case 232: // my orders ("FilterType=..")
			new MyOrderListTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case 233: // an order's detail ("OID=..")
			new OrderDetailTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case 244: // an order's shipping records ("OID=..")
			new LogisticTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case 245: // an order operation ("Op=..&OID=.."), after the user confirms it
			// A null reload makes OrderOperationTask fall back to the BaseActivity's retry
			// callback.
			OrderOperationTask.run(context, item, null);
			break;
		case 10: // pays what the action asks for
			context.startActivity(new Intent(context, cn.zhui.client3543567.PaylistActivity.class).putExtra("ActionItem", item));
			break;
		case 1801: // the user's info
			new UserInfoTask(context, item, item.actionParam, mode, innerItem, container, layoutParams).execute();
			break;
		case 200009: // a user's homepage, "&hpUid=..." (the user's own without it)
			openScreen(context, item, innerItem, mode, container, layoutParams, "WeShopPersonalCenterView");
			break;
		default:
			// The cast needs the context to be an Activity.
			showMessage((Activity) context, context.getString(R.string.action_unsupported), null);
			break;
		}
	}

	/** Runs the item's action; an order operation has the reload show the changed order. */
	public static void handleAction(Context context, ActionItem item, RetryCallback reload, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		// Only action 245 uses the reload.
		if (item.actionType == 245) {
			OrderOperationTask.run(context, item, reload);
		} else {
			// Mode 0 here, so openScreen starts an activity and never adds to the container.
			handleAction(context, item, null, 0, container, layoutParams);
		}
	}

	/**
	 * Opens a screen that loads its own data: the view that BaseActivity builds for the extra, in
	 * a new BaseActivity (mode 0, or 1 for a result) or in the container (a negative mode).
	 */
	private static void openScreen(Context context, ActionItem item, InnerItem innerItem, int mode,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams, String extra) {
		// The extra is a boolean flag naming the view that BaseActivity builds.
		Intent intent = new Intent(context, BaseActivity.class).putExtra(extra, true)
				.putExtra("ActionItem", item).putExtra("InnerItem", innerItem);
		if (mode < 0) {
			// A negative mode needs the context to be a BaseActivity and the container to be
			// non-null.
			container.addView(((BaseActivity) context).createView(intent), layoutParams);
		} else {
			start(context, intent, mode);
		}
	}

	/** Starts the activity, for result 60234 in mode 1. */
	private static void start(Context context, Intent intent, int mode) {
		// Any mode other than 1, negative ones included, starts the activity plainly.
		// OrderPlaceTask uses the same request code 60234.
		if (mode == 1) {
			((Activity) context).startActivityForResult(intent, 60234);
		} else {
			context.startActivity(intent);
		}
	}
}

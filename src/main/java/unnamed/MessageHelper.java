package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.LayoutRelative;

/**
 * Messages to the user, and the one dispatcher that runs an action item by its type.
 */
public final class MessageHelper {
	/** Shows the message in an alert; the status that came with it may be null. */
	public static void showMessage(Activity activity, String message, ActionPage status) {
		if (activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity).setIcon(R.drawable.global_warning_icon)
				.setTitle(R.string.alert_title).setMessage(message)
				.setPositiveButton(R.string.ok, null).show();
	}

	/** Opens the item's screen. */
	public static void handleAction(Context context, ActionItem item, InnerItem innerItem) {
		handleAction(context, item, innerItem, 0, null, null);
	}

	/**
	 * Runs the task that opens the item's screen: mode 0 starts it, mode 1 starts it for a result,
	 * a negative mode puts its view into the container (DESIGN section 4).
	 */
	public static void handleAction(Context context, ActionItem item, InnerItem innerItem, int mode,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		ApiClient.logDebug("MessageHelper", "action " + item.actionType + " " + item.title);
		switch (item.actionType) {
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
		default:
			showMessage((Activity) context, context.getString(R.string.action_unsupported), null);
			break;
		}
	}

	/**
	 * Opens a screen that loads its own data: the view that BaseActivity builds for the extra, in
	 * a new BaseActivity (mode 0, or 1 for a result) or in the container (a negative mode).
	 */
	private static void openScreen(Context context, ActionItem item, InnerItem innerItem, int mode,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams, String extra) {
		Intent intent = new Intent(context, BaseActivity.class).putExtra(extra, true)
				.putExtra("ActionItem", item).putExtra("InnerItem", innerItem);
		if (mode < 0) {
			container.addView(((BaseActivity) context).createView(intent), layoutParams);
		} else if (mode == 1) {
			((Activity) context).startActivityForResult(intent, 60234);
		} else {
			context.startActivity(intent);
		}
	}
}

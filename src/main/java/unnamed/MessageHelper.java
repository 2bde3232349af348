package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.LayoutRelative;
import cn.zhui.client3543567.view.CListGMapView;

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
		case 9001: // the page's places on a Baidu map
			new MapPageTask(context, item, BaseActivity.class, mode, innerItem, container, layoutParams).execute();
			break;
		case 9002: // the page's places on a Google map
			new MapPageTask(context, item, CListGMapView.class, mode, innerItem, container, layoutParams).execute();
			break;
		default:
			showMessage((Activity) context, context.getString(R.string.action_unsupported), null);
			break;
		}
	}
}
